"""Stand-in of the Marketing Cloud server that the app's push config names (not the real service):
the inbox of each device.

The inbox messages of each application id are in data/marketingcloud/inbox.json (an application
unknown there, or another access token than its own, is refused). A message is sent "daysAgo" days
before the request. Each device (its deviceId) reads and deletes its own copy: what it marked read
or deleted stays so for the rest of the run.
    GET    /inbox/v1/<app>/messages?deviceId=            the device's messages not deleted
    POST   /inbox/v1/<app>/messages/<id>/read?deviceId=  marks one read
    DELETE /inbox/v1/<app>/messages/<id>?deviceId=       deletes one
"""
import datetime

import base

HOSTS = ['marketing-cloud.example']

APPS = base.load('marketingcloud', 'inbox.json')
READ = {}      # (app, device) -> ids read
DELETED = {}   # (app, device) -> ids deleted


def device_of(request, app):
    """(app, device) of an allowed request, or the refusal."""
    known = APPS.get(app)
    if known is None:
        return None, base.not_found('no application %s' % app)
    if request.bearer() != known['accessToken']:
        return None, base.json({'error': 'access token not valid for %s' % app}, 401)
    device = request.arg('deviceId')
    if not device:
        return None, base.json({'error': 'deviceId is required'}, 400)
    return (app, device), None


def messages(request, app):
    key, refusal = device_of(request, app)
    if refusal:
        return refusal
    now = datetime.datetime.now(datetime.timezone.utc)
    answer = []
    for message in APPS[app]['messages']:
        if message['id'] in DELETED.get(key, set()):
            continue
        sent = now - datetime.timedelta(days=message['daysAgo'])
        item = {k: v for k, v in message.items() if k != 'daysAgo'}
        item['sendDateUtc'] = sent.strftime('%Y-%m-%dT%H:%M:%SZ')
        item['read'] = message['id'] in READ.get(key, set())
        answer.append(item)
    return {'messages': answer}


def change(request, app, id, kept):
    key, refusal = device_of(request, app)
    if refusal:
        return refusal
    if not any(m['id'] == id for m in APPS[app]['messages']) or id in DELETED.get(key, set()):
        return base.not_found('no message %s' % id)
    kept.setdefault(key, set()).add(id)
    return base.empty()


ROUTES = [('GET', r'/inbox/v1/(?P<app>[^/]+)/messages', messages),
          ('POST', r'/inbox/v1/(?P<app>[^/]+)/messages/(?P<id>[^/]+)/read',
           lambda request, app, id: change(request, app, id, READ)),
          ('DELETE', r'/inbox/v1/(?P<app>[^/]+)/messages/(?P<id>[^/]+)',
           lambda request, app, id: change(request, app, id, DELETED))]
