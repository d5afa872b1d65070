"""What the stand-in server's service modules share (stand-in server, not a real service).

A service module (one per outside service) has
    HOSTS  = ['app.us-events.example', '*.eventshop-com.example', ...]
    ROUTES = [('GET', r'/v1/things/(?P<id>[^/]+)', things), ...]
and each route's function takes (request, **the pattern's named groups) and returns a Response
(json(), text(), html(), redirect(), empty()) or a dict / list, sent as JSON. The pattern must
match the whole path; the first route that matches the method and path answers, an unmatched
path is answered 404. What a request changes stays in the module for the rest of the run.
"""
import json as _json
import os
import re
import struct
import urllib.parse
import zlib
from http.cookies import SimpleCookie

DATA = os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(__file__))), 'data')
ACCESS_TOKEN_HEADERS = ['Access-Token-Host', 'Access-Token-Archtics', 'Access-Token-MFX',
                        'access-token-sportxr']


class Request:
    def __init__(self, method, host, target, headers, body):
        self.method = method
        self.host = host
        self.path, _, self.query_string = target.partition('?')
        self.path = urllib.parse.unquote(self.path)
        self.query_all = urllib.parse.parse_qs(self.query_string, keep_blank_values=True)
        self.headers = {k.lower(): v for k, v in headers.items()}
        self.body = body

    def arg(self, name, default=None):
        """The first value of a query parameter."""
        return self.query_all.get(name, [default])[0]

    def header(self, name, default=None):
        return self.headers.get(name.lower(), default)

    def bearer(self):
        """The token of an 'Authorization: Bearer ...' header, or None."""
        value = self.header('Authorization') or ''
        return value[7:].strip() if value.lower().startswith('bearer ') else None

    def access_token(self):
        """The token of the first access token header that the request has (the accounts and
        tickets SDKs send one per system), else of its Authorization header, or None."""
        token = next((self.header(h) for h in ACCESS_TOKEN_HEADERS if self.header(h)), None)
        return token or self.bearer()

    def cookie(self, name):
        """The value of a cookie of the request, or None."""
        cookies = SimpleCookie()
        cookies.load(self.header('Cookie') or '')
        return cookies[name].value if name in cookies else None

    def json(self):
        """The body as JSON, or None when it is not."""
        try:
            return _json.loads(self.body.decode('utf-8')) if self.body else None
        except ValueError:
            return None

    def form(self):
        """The body as an url-encoded form: first value of each field."""
        fields = urllib.parse.parse_qs(self.body.decode('utf-8'), keep_blank_values=True)
        return {k: v[0] for k, v in fields.items()}


class Response:
    def __init__(self, status, body=b'', content_type=None, headers=None):
        self.status = status
        self.body = body.encode('utf-8') if isinstance(body, str) else body
        self.headers = dict(headers or {})
        if content_type:
            self.headers['Content-Type'] = content_type


def json(value, status=200, headers=None):
    return Response(status, _json.dumps(value), 'application/json; charset=utf-8', headers)


def text(value, status=200, content_type='text/plain; charset=utf-8'):
    return Response(status, value, content_type)


def html(value, status=200):
    return Response(status, value, 'text/html; charset=utf-8')


def redirect(location, status=302):
    return Response(status, b'', None, {'Location': location})


def empty(status=204):
    return Response(status)


def png(width, height, colour):
    """A plain PNG picture of width x height pixels in one colour (3 bytes: red, green, blue)."""
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    rows = (b'\0' + colour * width) * height
    return Response(200, b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 2, 0, 0, 0))
                    + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b''), 'image/png')


def not_found(message='not found'):
    return json({'error': message}, 404)


def load(module, name):
    """data/<module>/<name>, parsed when it is JSON."""
    with open(os.path.join(DATA, module, name), encoding='utf-8') as stream:
        return _json.load(stream) if name.endswith('.json') else stream.read()


def host_matches(host, patterns):
    host = (host or '').lower()
    for pattern in patterns:
        if pattern.startswith('*.'):
            if host.endswith(pattern[1:]) and '.' not in host[:-len(pattern) + 1]:
                return True
        elif host == pattern:
            return True
    return False


def dispatch(service, request):
    allowed = False
    for method, pattern, function in service.ROUTES:
        match = re.fullmatch(pattern, request.path)
        if not match:
            continue
        allowed = True
        if method != request.method and not (method == 'GET' and request.method == 'HEAD'):
            continue
        answer = function(request, **match.groupdict())
        return answer if isinstance(answer, Response) else json(answer)
    return json({'error': 'method not allowed'}, 405) if allowed else not_found()


# The members that the accounts stand-in signed in: access token -> member (a dict with at least
# 'id', 'email', 'firstName', 'lastName'). The accounts module fills it; the other services find
# the member of a request's token here (a token that no sign-in issued names nobody).
TOKENS = {}


def member_for(token):
    return TOKENS.get(token) if token else None
