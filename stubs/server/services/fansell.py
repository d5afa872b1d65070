"""Stand-in of the Fan Sell API (the events and tickets of the Sell tab, /tmx-prod/v1/ on the app
hosts) and of its resale eligibility host (not the real services).

The member is the one whose access token the request carries in `Access-Token-Host` (a token that
no sign-in issued is refused with 401). The member's orders are those that
data/fansell/orders.json lists under the member's e-mail, else those under "*"; each order is of
one event of the file's event list, whose date is counted in days from today, so that an event is
upcoming or past on the day of the run. The tickets of an order carry its posting status
(AVAILABLE to be sold, POSTED, SOLD, NOT AVAILABLE). An event's resale eligibility is the file's
"resale" flag.
"""
import datetime

import base

HOSTS = ['app.dranotix.com', 'app.dranotix.com.au', 'my.dranotix.com']

DATA = base.load('fansell', 'orders.json')
EVENTS = {e['event_id']: e for e in DATA['events']}


def _member(request):
    return base.member_for(request.header('Access-Token-Host'))


def _orders(member):
    orders = DATA['orders_by_member']
    return orders.get(member['email'], orders['*'])


def _when(event):
    day = datetime.date.today() + datetime.timedelta(days=event['days_from_now'])
    hour, minute = (int(x) for x in event['time'].split(':'))
    return datetime.datetime(day.year, day.month, day.day, hour, minute)


def _event(event, orders):
    when = _when(event)
    return {
        'event_id': event['event_id'], 'host_event_id': 'H' + event['event_id'],
        'unique_id': event['event_id'], 'name': event['name'],
        'order_status': 'ACTIVE', 'event_status': 'ONSALE',
        'ticket_count': str(sum(len(o['seats']) for o in orders)),
        'event_type_name': event['type'],
        'event_date': {'multi_day': False, 'has_date_override': False, 'has_time_override': False,
                       'duration': '3h', 'timezone': 'America/Chicago',
                       'datetime': when.strftime('%Y-%m-%dT%H:%M:%S'),
                       'date': when.strftime('%Y-%m-%d'), 'time': when.strftime('%H:%M'),
                       'datetime_utc': when.strftime('%Y-%m-%dT%H:%M:%SZ'),
                       'datetime_offset': '-06:00', 'endApproximate': False},
        'event_image': None,
        'event_url': None, 'event_color': '#024DDF', 'event_source': 'host',
        'venue': {'name': event['venue'], 'address': {'line_1': None, 'city': event['city'],
                                                      'postal_code': None, 'region': event['region'],
                                                      'country': 'US'}},
        'host_order_ids': [o['order_id'] for o in orders],
        'host_orders': [{'order_id': o['order_id'], 'display_order_id': o['order_id'],
                         'legacy_order_id': None, 'order_status': 'ACTIVE'} for o in orders],
        'host_event': True, 'past_event': when < datetime.datetime.now(), 'is_large': False,
        'series_master': False, 'series_child': False, 'orders_api': True,
        'ret_enabled': event['resale'], 'f2f_exchange_enabled': False, 'third_party_resale': False}


def events(request):
    member = _member(request)
    if member is None:
        return base.json({'error': 'invalid access token'}, 401)
    by_event = {}
    for order in _orders(member):
        by_event.setdefault(order['event_id'], []).append(order)
    try:
        start = int(request.arg('startTime') or 0) / 1000
    except ValueError:
        start = 0
    found = [(_when(EVENTS[e]).timestamp() >= start, _event(EVENTS[e], orders))
             for e, orders in by_event.items()]
    return {'_links': {'self': {'href': request.path}, 'next': None},
            'events': [e for since, e in found if since],
            'past_events': [e for since, e in found if not since]}


def _ticket(order, seat, index):
    posted = order['posting_status'] in ('POSTED', 'SOLD', 'PENDING POSTED')
    posting_id = 'P-%s' % order['order_id'] if posted else None
    listing = order.get('listing_price')
    return {
        'event_id': order['event_id'], 'unique_id': order['event_id'],
        'disco_event_id': 'D' + order['event_id'],
        'ticket_id': '%s-%s' % (order['order_id'], seat), 'order_id': order['order_id'],
        'display_order_id': order['order_id'], 'is_host_ticket': True,
        'section_label': order['section'], 'row_label': order['row'], 'seat_type': 'SEAT',
        'seat_label': seat, 'seat_from': seat, 'seat_index': str(index), 'seat_thru': seat,
        'seat_qty': '1',
        'delivery': {'barcode': None, 'status': 'READY', 'segment_type': 'NFC_ROTATING_SYMBOLOGY',
                     'render_type': 'MOBILE', 'type': 'MOBILE'},
        'ticket_type': 'Standard Admission', 'product_type': 'TICKET',
        'ticket_price': order['price'], 'ticket_status': 'ACTIVE', 'order_status': 'ACTIVE',
        'transfer_status': 'NOT AVAILABLE', 'render_status': 'AVAILABLE',
        'posting_status': order['posting_status'], 'seat_transfer_id': None,
        'seat_posting_id': posting_id, 'posting_id': posting_id, 'terms_and_conditions': None,
        'host_branding': None, 'delivery_service_type': 'MOBILE',
        'posting': None if not posted else {
            'is_host': True, 'is_archtics': False,
            'payout_price': {'amount': '%.2f' % (float(listing) * 0.9)},
            'fee_price': {'amount': '%.2f' % (float(listing) * 0.1)},
            'ticket_price': {'amount': listing}, 'buyer_price': {'amount': listing},
            'posting_id': posting_id, 'payout_method': 'BANK', 'status': order['posting_status'],
            'add_datetime': datetime.date.today().isoformat()},
        'third_party_resale': False, 'orders_api': True, 'param_ref': order['order_id']}


def tickets(request, event_id):
    member = _member(request)
    if member is None:
        return base.json({'error': 'invalid access token'}, 401)
    asked = [o for o in (request.arg('orderIds[]') or '').split(',') if o and o != 'null']
    found = [_ticket(order, seat, index)
             for order in _orders(member)
             if order['event_id'] == event_id and (not asked or order['order_id'] in asked)
             for index, seat in enumerate(order['seats'], 1)]
    if not found:
        return {'voided_orders': [], 'tickets': [],
                'failed': [{'param_ref': event_id, 'service': 'tickets', 'operation': 'securetickets',
                            'message': 'No tickets of yours for this event.',
                            'exception': 'NotFound', 'response_body': None}]}
    return {'voided_orders': [], 'failed': [], 'tickets': found}


def eligibilities(request, event_id):
    event = EVENTS.get(event_id)
    if event is None:
        return base.not_found('no event %s' % event_id)
    return {'eligibilities': [{'eligible': event['resale'], 'type': 'RESALE'},
                              {'eligible': True, 'type': 'TRANSFER'}],
            'ticketScannerEnabled': False}


ROUTES = [('GET', r'/tmx-prod/v1/events\.json', events),
          ('GET', r'/tmx-prod/v1/events/securetickets/(?P<event_id>[^/]+)\.json', tickets),
          ('GET', r'/api/events/(?P<event_id>[^/]+)/eligibilities', eligibilities)]
