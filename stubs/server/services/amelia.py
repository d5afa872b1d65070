"""Stand-in of the chat host of the virtual assistant (not the real service): the chat page of an
order, per market.

GET /<market>/?orderNumber=&firstName=&lastName=&email=&language=&attrib_firebaseDeviceToken=...
answers the chat page for the order, greeting the member (the signed-in member whose token the
SOTC cookie carries, else the names the query gives) in the market's language of
data/amelia/markets.json. A market not served there is 404; no order number, or no device token
to send the replies to, is 400; a token cookie that names nobody is 401. Each order's chat is
kept (opened count) for the rest of the run.
"""
import html

import base

HOSTS = ['chat.amelia.example']

MARKETS = base.load('amelia', 'markets.json')
CHATS = {}   # order number -> times opened


def cookie(request, name):
    for part in (request.header('Cookie') or '').split(';'):
        key, _, value = part.strip().partition('=')
        if key == name:
            return value
    return None


def chat(request, market):
    texts = MARKETS.get(market)
    if texts is None:
        return base.html('<html><body>No chat in this market</body></html>', 404)
    order = request.arg('orderNumber')
    if not order or not request.arg('attrib_firebaseDeviceToken'):
        return base.html('<html><body>%s</body></html>' % html.escape(texts['noOrder']), 400)
    token = cookie(request, 'SOTC')
    member = base.member_for(token)
    if token and member is None:
        return base.html('<html><body>%s</body></html>' % html.escape(texts['signIn']), 401)
    name = member['firstName'] if member else (request.arg('firstName') or texts['fan'])
    CHATS[order] = CHATS.get(order, 0) + 1
    return base.html('<html><head><title>%s</title></head><body><h1>%s</h1><p>%s</p></body></html>' % (
        html.escape(texts['title']), html.escape(texts['greeting'] % name),
        html.escape(texts['about'] % order)))


ROUTES = [('GET', r'/(?P<market>[a-z]{2})/?', chat)]
