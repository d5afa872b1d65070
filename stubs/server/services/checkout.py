"""Stand-in of the checkout web site of the US market (not the real site): the checkout page of
an event's tickets, its payment and the order's confirmation page.

GET /checkout/order/<event>?qty=N reserves N tickets (1 to the data's limit, default 2) of an
event of the Discovery stand-in's data (404 for any other) at its lowest price for the member
whose access token the app set as the SOTC cookie (the accounts stand-in signed it in; nobody:
401), and answers the checkout page with its payment form. POST to the same address is the
payment: as every payment stand-in here, it takes no money, so the order stays unpaid (402).
GET /checkout/order/<order>/confirmation answers the order's state. Orders are kept for the run.
"""
import html
import itertools

import base
import discovery

HOSTS = ['checkout.dranotix.com']

TEXTS = base.load('checkout', 'texts.json')
ORDERS = {}   # order id -> {'event', 'qty', 'total', 'member', 'status'}
NUMBERS = itertools.count(1)


def member_of(request):
    return base.member_for(request.cookie('SOTC'))


def page(title, body, status=200):
    return base.html('<!doctype html><html><head><title>%s</title></head><body><h1>%s</h1>%s</body></html>'
                     % (html.escape(title), html.escape(title), body), status)


def latest(member, event_id):
    orders = [k for k, o in ORDERS.items() if o['member'] == member['id'] and o['event']['id'] == event_id]
    return orders[-1] if orders else None


def reserve(request, event):
    found = discovery.by_id(discovery.EVENTS, event)
    if found is None:
        return page(TEXTS['notFound'], '', 404)
    member = member_of(request)
    if member is None:
        return page(TEXTS['signIn'], '', 401)
    try:
        qty = int(request.arg('qty') or 2)
    except ValueError:
        qty = 0
    if not 1 <= qty <= TEXTS['limit']:
        return page(TEXTS['quantity'] % TEXTS['limit'], '', 400)
    order = 'ORD-%05d' % next(NUMBERS)
    ORDERS[order] = {'event': found, 'qty': qty, 'total': qty * found['price'][0],
                     'member': member['id'], 'status': 'reserved'}
    return page(TEXTS['title'], '<p>%s</p><p>%s</p><form method="post"><input name="card">'
                '<button>%s</button></form>' % (
                    html.escape(TEXTS['order'] % (order, qty, found['name'])),
                    html.escape(TEXTS['total'] % ORDERS[order]['total']), html.escape(TEXTS['pay'])))


def pay(request, event):
    member = member_of(request)
    if member is None:
        return page(TEXTS['signIn'], '', 401)
    found = discovery.by_id(discovery.EVENTS, event)
    order = latest(member, found['id'] if found else event)
    if order is None:
        return page(TEXTS['noOrder'], '', 404)
    ORDERS[order]['status'] = 'unpaid'
    return page(TEXTS['unpaid'] % order, '<a href="/checkout/tryAgain">%s</a>' % html.escape(TEXTS['tryAgain']), 402)


def confirmation(request, order):
    kept = ORDERS.get(order)
    if kept is None:
        return page(TEXTS['noOrder'], '', 404)
    return page(TEXTS['state'] % (order, TEXTS['states'][kept['status']]),
                '<p>%s</p>' % html.escape(TEXTS['order'] % (order, kept['qty'], kept['event']['name'])))


ROUTES = [('GET', r'/checkout/order/(?P<order>ORD-\d+)/confirmation', confirmation),
          ('GET', r'/checkout/order/(?P<event>[^/]+)', reserve),
          ('POST', r'/checkout/order/(?P<event>[^/]+)', pay)]
