"""Stand-in of the affiliate tracking link host and the affiliate conversion hosts (not the real
services): clicks on tracking links and the conversions that follow them.

GET https://eventshop.evyy.example/c/<partner>/<ad>/<campaign> is a click on a tracking link of
data/affiliate/links.json: it is answered 301 to the link's destination with a new click id
(?clickid=), which is kept; a link that the data does not hold is 404.
POST https://affiliate[-na].example/impact/mobile-conversion (the app's api key, a JSON body with
the clickId of a kept click and its mobileCheckout) is a conversion: kept, one per click; an
unknown click id is 404, a missing key or field 400/401.
GET https://affiliate[-na].example/impact/conversions/<clickid> answers the kept conversion.
"""
import itertools

import base

HOSTS = ['eventshop.evyy.example', 'affiliate.example', 'affiliate-na.example']

LINKS = base.load('affiliate', 'links.json')
CLICKS = {}        # click id -> {'link', 'destination', 'host'}
CONVERSIONS = {}   # click id -> {'host', 'conversion'}
COUNTER = itertools.count(1)


def click(request, link):
    found = LINKS['links'].get(link)
    if request.host != 'eventshop.evyy.example' or found is None:
        return base.not_found('no tracking link %s' % link)
    click_id = 'clk-%s-%04d' % (found['partner'], next(COUNTER))
    CLICKS[click_id] = {'link': link, 'destination': found['destination']}
    separator = '&' if '?' in found['destination'] else '?'
    return base.redirect('%s%sclickid=%s' % (found['destination'], separator, click_id), 301)


def conversion(request):
    if request.host == 'eventshop.evyy.example':
        return base.not_found()
    if request.header('Api-Key') != LINKS['apiKey']:
        return base.json({'error': 'api key not valid'}, 401)
    body = request.json()
    if not isinstance(body, dict) or not body.get('clickId') or not isinstance(body.get('mobileCheckout'), dict):
        return base.json({'error': 'clickId and mobileCheckout are required'}, 400)
    if body['clickId'] not in CLICKS:
        return base.not_found('no click %s' % body['clickId'])
    if body['clickId'] in CONVERSIONS:
        return base.json({'error': 'click %s already converted' % body['clickId']}, 409)
    CONVERSIONS[body['clickId']] = {'host': request.host, 'conversion': body}
    return base.json({'converted': body['clickId'], 'link': CLICKS[body['clickId']]['link']}, 201)


def converted(request, click_id):
    kept = CONVERSIONS.get(click_id)
    return kept if kept is not None else base.not_found('no conversion of %s' % click_id)


ROUTES = [('GET', r'/c/(?P<link>[^/]+/[^/]+/[^/]+)', click),
          ('POST', r'/impact/mobile-conversion', conversion),
          ('GET', r'/impact/conversions/(?P<click_id>[^/]+)', converted)]
