"""Stand-in of the accounts API and its login page (not the real service).

The accounts SDK's hosts for US and UK production (UrlMapper): the client configuration, the
login page (a plain form: any e-mail address with any password signs in; an empty field shows
the form again), the code and refresh token exchanges, sign-out, the member's details and
account groups, the MFA client token and the check of a verified device token. Each access token it issues names its member in
base.TOKENS for the other stand-ins; a token it did not issue, or one past its expiry, is
answered 401. Tokens live ACCOUNTS_TOKEN_SECONDS (environment, default 3600) seconds.
"""
import hashlib
import html as _html
import os
import secrets
import time
import urllib.parse

import base

HOSTS = ['app.us-events.example', 'app.uk-events.example']
API = r'/tmx-prod/v1/'
LIFETIME = int(os.environ.get('ACCOUNTS_TOKEN_SECONDS', '3600'))

MEMBERS = {}    # e-mail -> member
CODES = {}      # one-time code -> (member, redirect uri, system)
REFRESH = {}    # refresh token -> (member, access token, system)
ISSUED = {}     # access token -> (expiry in epoch seconds, system)
CONFIGURATION = base.load('accounts', 'configuration.json')
LOGIN_PAGE = base.load('accounts', 'login.html')


def configuration(request):
    key = request.arg('apikey')
    if not key:
        return base.json({'fault': 'no api key'}, 401)
    return dict(CONFIGURATION, hostConsumerKey=key)


def member_of(email):
    """The member signed in with this e-mail address; the name is made from its local part."""
    if email not in MEMBERS:
        words = [w.capitalize() for w in email.split('@')[0].replace('_', '.').split('.') if w]
        digest = hashlib.sha256(email.encode('utf-8')).hexdigest()
        MEMBERS[email] = {'id': digest[:16].upper(), 'email': email,
                          'firstName': words[0] if words else email,
                          'lastName': ' '.join(words[1:]), 'hmacUserId': digest,
                          'globalUserId': 'G' + digest[16:28], 'groups': []}
    return MEMBERS[email]


def login_page(request, message='', email=''):
    action = '/oauth/login' + ('?' + request.query_string if request.query_string else '')
    return base.html(LOGIN_PAGE.replace('{message}', _html.escape(message))
                     .replace('{action}', _html.escape(action)).replace('{email}', _html.escape(email)))


def login(request):
    configured = CONFIGURATION
    redirect_uri = request.arg('redirect_uri') or ''
    if request.arg('client_id') != configured['modernAccountsClientId'] or \
            not redirect_uri.startswith(configured['modernAccountsRedirectScheme'] + '://'):
        return base.html('<p>Unknown client or redirect address.</p>', 400)
    if request.method == 'GET':
        return login_page(request)
    form = request.form()
    email, password = form.get('email', '').strip(), form.get('password', '')
    if not email or not password:
        return login_page(request, 'Enter your e-mail address and your password.', email)
    code = secrets.token_urlsafe(12)
    CODES[code] = (member_of(email), redirect_uri, request.arg('system') or 'HOST')
    return base.redirect(redirect_uri + ('&' if '?' in redirect_uri else '?') +
                         urllib.parse.urlencode({'code': code}))


def issue(member, system):
    access, refresh = secrets.token_urlsafe(24), secrets.token_urlsafe(24)
    expires = int(time.time()) + LIFETIME
    base.TOKENS[access] = member
    ISSUED[access] = (expires, system)
    REFRESH[refresh] = (member, access, system)
    return {'accessToken': access, 'refreshToken': refresh, 'idToken': secrets.token_urlsafe(16),
            'hmacUserId': member['hmacUserId'], 'doNotSell': False, 'expiresAt': expires}


def token(request):
    body = request.json() or {}
    code = CODES.pop(body.get('code'), None)
    if code is None or code[1] != body.get('redirectUri'):
        return base.json({'error': 'invalid_grant'}, 400)
    return issue(code[0], code[2])


def refresh(request):
    found = REFRESH.pop((request.json() or {}).get('refreshToken'), None)
    if found is None:
        return base.json({'error': 'invalid refresh token'}, 401)
    member, old, system = found
    base.TOKENS.pop(old, None)
    ISSUED.pop(old, None)
    return issue(member, system)


def valid(access):
    """The member and system of an access token this service issued and that has not expired."""
    if access in ISSUED and ISSUED[access][0] > time.time() and base.member_for(access):
        return base.member_for(access), ISSUED[access][1]
    return None, None


def caller(request):
    return valid(request.access_token())


def signout(request):
    access = (request.json() or {}).get('accessToken')
    if valid(access)[0] is None:
        return base.json({'statusCodeValue': 401, 'statusCode': 'UNAUTHORIZED'}, 401)
    base.TOKENS.pop(access, None)
    ISSUED.pop(access, None)
    for key in [k for k, v in REFRESH.items() if v[1] == access]:
        del REFRESH[key]
    return {'statusCodeValue': 202, 'statusCode': 'ACCEPTED'}


def details(request):
    member, system = caller(request)
    if member is None:
        return base.json({'error': 'Unauthorized'}, 401)
    section = {'member_id': member['id'], 'first_name': member['firstName'],
               'last_name': member['lastName'], 'email': member['email'],
               'preferred_lang': 'en-us', 'global_user_id': member['globalUserId']}
    if system == 'MICROFLEX':
        return {'mfxMember': {'system_user_id': member['id'], 'hmac_user_id': member['hmacUserId'],
                              'email': member['email'], 'first_name': member['firstName'],
                              'family_name': member['lastName'],
                              'global_user_id': member['globalUserId']}}
    return {'archticsMember' if system == 'ARCHTICS' else 'hostMember': section}


def groups(request):
    member, _ = caller(request)
    if member is None:
        return base.json({'error': 'Unauthorized'}, 401)
    return {'account_groups': member['groups']}


def mfa_client_token(request):
    member, _ = caller(request)
    if member is None:
        return base.json({'error': 'Unauthorized'}, 401)
    asked = request.header('x-host-member-id') or request.header('member-id')
    if asked and asked != member['id']:
        return base.json({'error': 'member does not match the token'}, 403)
    return {'clientToken': 'mfa-' + secrets.token_urlsafe(16)}


def mfa_device_validation(request):
    """A verified device token (the MFA widget's) is taken for the member of the access token."""
    member, _ = caller(request)
    if member is None or not request.header('x-tmx-dvt'):
        return base.json({'error': 'Unauthorized'}, 401)
    return {}


ROUTES = [('GET', API + 'configuration', configuration),
          ('GET', r'/oauth/login', login),
          ('POST', r'/oauth/login', login),
          ('POST', API + 'accounts/token', token),
          ('POST', API + 'accounts/refresh', refresh),
          ('POST', API + 'accounts/signout', signout),
          ('GET', API + r'member/account/details\.json', details),
          ('GET', API + r'member/account/groups\.json', groups),
          ('POST', API + 'mfa/client/token', mfa_client_token),
          ('GET', API + 'mfa/device/validation', mfa_device_validation)]
