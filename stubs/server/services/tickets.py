"""Stand-in of the tickets API (not the real service): the signed-in member's events and tickets.

The member of a request is the one that the accounts stand-in issued the access token for (the
tickets SDK sends it in Access-Token-Host, or Access-Token-Archtics / -Mfx / -SportXR); any other
token is answered 401. What a member holds comes from data/tickets/members.json (a profile chosen
by e-mail address, else the default one) over the events of data/tickets/events.json, whose dates
are counted in days from today. The member's events (upcoming and past) with their orders, the
secure tickets of an event (a barcode and a rotating entry token secret per ticket), transfers
(made by POST, shown pending on the tickets, cancelled by DELETE; a transfer to an e-mail address
that signs in here is that member's pending invite), resale postings (cancelled by DELETE),
pending invites and assigns (accepting moves their tickets to the member), the terms of use (the
version accepted is kept), the client's support contacts, the CMS modules of an event, and the
error body of a suspended account are computed from the request and that state, which lasts for
the run.
"""
import base64
import datetime
import hashlib
import json as _json

import base

HOSTS = ['tickets-api.example', 'www.tickets.example']
API = r'(?:/uk)?/api'
V1 = API + r'/v1'

EVENTS = {e['id']: e for e in base.load('tickets', 'events.json')['events']}
DATA = base.load('tickets', 'members.json')

HOLDINGS = {}   # member id -> {'tickets': {id: ticket}, 'transfers', 'postings', 'invites', ...}
INVITES = {}    # e-mail address -> invites sent to it by transfers of other members


def digest(*parts, size=12):
    return hashlib.sha256('/'.join(str(p) for p in parts).encode('utf-8')).hexdigest()[:size].upper()


def refused():
    return base.json({'errors': [{'code': 'UNAUTHORIZED', 'message': 'Unauthorized'}]}, 401)


def caller(request):
    """The member of the request's access token, or None."""
    return base.member_for(request.access_token())


# --- the member's holdings --------------------------------------------------------------------

def order_of(member, event_id):
    return '%s-%s' % (event_id[-4:], digest(member['id'], event_id, size=8))


def new_ticket(member, event_id, order_id, n):
    event = EVENTS[event_id]
    seat = event['first_seat'] + n
    ticket_id = digest(order_id, n, size=16)
    return {'id': ticket_id, 'event': event_id, 'order': order_id, 'seat': str(seat),
            'seat_transfer_id': 'ST' + ticket_id[:10], 'transfer': None, 'posting': None}


def holdings(member):
    """The member's state, made from their profile on the first request."""
    state = HOLDINGS.get(member['id'])
    if state is not None:
        return state
    profile = DATA['profiles'][DATA['members'].get(member['email'].lower(), 'default')]
    state = {'suspended': profile.get('suspended', False), 'tickets': {}, 'transfers': {},
             'postings': {}, 'invites': {}, 'assigns': {}, 'terms': None}
    HOLDINGS[member['id']] = state
    for spec in profile['orders']:
        order_id = order_of(member, spec['event'])
        made = [new_ticket(member, spec['event'], order_id, n) for n in range(spec['tickets'])]
        for ticket in made:
            state['tickets'][ticket['id']] = ticket
        transferred, posted = spec.get('transferred', 0), spec.get('posted', 0)
        for ticket in made[:transferred]:
            make_transfer(member, state, [ticket], dict(DATA['transfer_recipient']), '')
        for ticket in made[transferred:transferred + posted]:
            make_posting(state, [ticket])
    for n, spec in enumerate(profile['invites']):
        invite_id = 'INV' + digest(member['id'], 'invite', n, size=10)
        state['invites'][invite_id] = {'id': invite_id, 'event': spec['event'],
                                       'order': order_of({'id': spec['sender']['email']}, spec['event']),
                                       'tickets': spec['tickets'], 'note': spec.get('note'),
                                       'sender': spec['sender'], 'status': 'PENDING'}
    for n, spec in enumerate(profile.get('assigns', [])):
        assign_id = 'ASG' + digest(member['id'], 'assign', n, size=10)
        state['assigns'][assign_id] = {'id': assign_id, 'event': spec['event'],
                                       'tickets': spec['tickets'], 'status': 'PENDING'}
    return state


def invites_of(member, state):
    """The member's own pending invites and those that other members' transfers sent them."""
    sent = [i for i in INVITES.get(member['email'].lower(), []) if i['status'] == 'PENDING']
    return [i for i in state['invites'].values() if i['status'] == 'PENDING'] + sent


def make_transfer(member, state, tickets, recipient, note):
    transfer_id = 'TR' + digest(member['id'], 'transfer', len(state['transfers']), size=10)
    today = datetime.date.today()
    transfer = {'id': transfer_id, 'event': tickets[0]['event'], 'order': tickets[0]['order'],
                'tickets': [t['id'] for t in tickets], 'recipient': recipient, 'note': note,
                'date': today.isoformat(), 'expires': (today + datetime.timedelta(days=14)).isoformat(),
                'status': 'PENDING', 'sender': member}
    state['transfers'][transfer_id] = transfer
    for ticket in tickets:
        ticket['transfer'] = transfer_id
    email = (recipient.get('email') or '').lower()
    if email and email != member['email'].lower():
        INVITES.setdefault(email, []).append(
            {'id': 'INV' + transfer_id, 'event': transfer['event'], 'order': transfer['order'],
             'tickets': len(tickets), 'note': note, 'status': 'PENDING', 'transfer': transfer,
             'sender': {'firstName': member['firstName'], 'lastName': member['lastName'],
                        'email': member['email']}})
    return transfer


def make_posting(state, tickets):
    posting_id = 'PO' + digest(tickets[0]['id'], 'posting', len(state['postings']), size=10)
    event = EVENTS[tickets[0]['event']]
    state['postings'][posting_id] = {'id': posting_id, 'event': tickets[0]['event'],
                                     'tickets': [t['id'] for t in tickets],
                                     'price': '%.2f' % (float(event['price']) * 1.5),
                                     'date': datetime.date.today().isoformat()}
    for ticket in tickets:
        ticket['posting'] = posting_id


def accept(member, state, offer):
    """An invite or assign accepted: its tickets are the member's, in their order of its event."""
    offer['status'] = 'ACCEPTED'
    order_id = order_of(member, offer['event'])
    start = sum(1 for t in state['tickets'].values() if t['order'] == order_id)
    for n in range(offer['tickets']):
        ticket = new_ticket(member, offer['event'], order_id, start + n)
        state['tickets'][ticket['id']] = ticket


# --- the forms the SDK reads -------------------------------------------------------------------

def event_date(event):
    day = datetime.date.today() + datetime.timedelta(days=event['days'])
    local = '%sT%s' % (day.isoformat(), event['time'])
    offset = event['venue']['offset']
    sign = -1 if offset.startswith('-') else 1
    hours, minutes = offset[1:].split(':')
    utc = datetime.datetime.fromisoformat(local) - sign * datetime.timedelta(
        hours=int(hours), minutes=int(minutes))
    return {'multi_day': False, 'has_date_override': False, 'has_time_override': False,
            'duration': 0, 'timezone': event['venue']['timezone'], 'datetime': local,
            'date': day.isoformat(), 'time': event['time'],
            'datetime_utc': utc.strftime('%Y-%m-%dT%H:%M:%SZ'), 'datetime_offset': offset,
            'endApproximate': False, 'display_datetime': local}


def event_image(event):
    return {'height': 360, 'width': 640, 'name': 'RETINA_LANDSCAPE_16_9',
            'url': 'https://www.tickets.example/images/%s.png' % event['id']}


def venue(event):
    v = event['venue']
    return {'name': v['name'], 'timezone': v['timezone'], 'venue_id': v['id'],
            'address': {'city': v['city'], 'country': v['country'], 'region': v['region'],
                        'line1': v['line1'], 'postal_code': v['postal_code']},
            'geolocation': {'latitude': v['latitude'], 'longitude': v['longitude']}}


def host_order(order_id):
    return {'order_id': order_id, 'display_order_id': order_id, 'legacy_order_id': order_id,
            'encoded_order_id': base64.urlsafe_b64encode(order_id.encode()).decode().rstrip('='),
            'order_status': 'ACTIVE', 'order_number': order_id}


def list_event(event_id, tickets):
    event = EVENTS[event_id]
    orders = sorted({t['order'] for t in tickets})
    return {'event_id': event_id, 'host_event_id': event['host_event_id'],
            'unique_id': event['host_event_id'], 'name': event['name'],
            'event_type_name': 'SPORTS' if event.get('sport') else 'MUSIC',
            'event_source': 'HOST', 'host_event': True, 'past_event': event['days'] < 0,
            'event_status': 'ONSALE', 'host_order_ids': orders,
            'host_orders': [host_order(o) for o in orders], 'event_date': event_date(event),
            'event_image': event_image(event), 'venue': venue(event),
            'attraction': {'name': event['attraction'], 'type': 'attraction', 'id': 'A' + event_id},
            'ticket_count': len(tickets),
            'count_transfer': sum(1 for t in tickets if t['transfer']),
            'count_resale': sum(1 for t in tickets if t['posting']),
            'canBeTransfered': 'true', 'assign_enabled': False,
            '_links': {'self': {'href': '/api/v1/events/securetickets/%s.json' % event_id}}}


def secure_token(ticket, member):
    """The rotating entry token of a ticket: its barcode, entry token and the two TOTP keys."""
    data = {'barcode': str(int(digest(ticket['id'], 'barcode', size=14), 16))[:16].rjust(16, '7'),
            'entryToken': base64.b64encode(bytes.fromhex(digest(ticket['id'], 'entry', size=48))).decode(),
            'eventKey': digest(ticket['event'], 'event-key', size=40).lower(),
            'customerKey': digest(member['id'], 'customer-key', size=40).lower(),
            'rotatingToken': True}
    return base64.b64encode(_json.dumps(data).encode('utf-8')).decode()


def wallet_jwt(ticket):
    return 'wallet-' + digest(ticket['id'], 'wallet', size=24).lower()


def secure_ticket(ticket, member, state):
    event = EVENTS[ticket['event']]
    transfer = state['transfers'].get(ticket['transfer']) if ticket['transfer'] else None
    posting = state['postings'].get(ticket['posting']) if ticket['posting'] else None
    free = transfer is None and posting is None and event['days'] >= 0
    body = {'ticket_id': ticket['id'], 'event_id': ticket['event'], 'order_id': ticket['order'],
            'encoded_order_id': host_order(ticket['order'])['encoded_order_id'],
            'legacy_order_id': ticket['order'], 'display_order_id': ticket['order'],
            'ref_order_id': ticket['order'], 'order_status': 'ACTIVE', 'source': 'HOST',
            'seat_id': ticket['seat_transfer_id'], 'seat_transfer_id': ticket['seat_transfer_id'],
            'section_label': event['section'], 'row_label': event['row'],
            'seat_label': ticket['seat'], 'ticket_type': 'EVENT_TICKET',
            'ticket_type_description': 'Standard Admission',
            'seat_type': 'GeneralAdmission' if event['row'] == 'GA' else 'Reserved',
            'general_admission': event['row'] == 'GA', 'ticket_price': float(event['price']),
            'currency': 'USD', 'is_past_event': event['days'] < 0,
            'transfer_status': 'PENDING' if transfer else ('AVAILABLE' if free else 'NOT_AVAILABLE'),
            'posting_status': 'POSTED' if posting else ('AVAILABLE' if free else 'NOT_AVAILABLE'),
            'assign_status': 'NOT_AVAILABLE', 'render_status': 'AVAILABLE',
            'delivery': {'type': 'SECURE_ENTRY', 'delivery_type': 'SAFETIX',
                         'segment_type': 'SAFETIX', 'barcode_format': 'PDF_417',
                         'ret_version': 'DEFAULT', 'secure_token': secure_token(ticket, member),
                         'android_wallet_jwt': wallet_jwt(ticket),
                         'pass_data': 'https://www.tickets.example/wallet/save/' + wallet_jwt(ticket),
                         'platform': {'binding_required': False, 'added_to_wallet': False}}}
    if transfer:
        body['transfer_id'] = transfer['id']
        body['transfer'] = transfer_item(transfer, state)
        body['recipient'] = recipient_of(transfer)
    if posting:
        body['seat_posting_id'] = posting['id']
        body['posting'] = posting_item(posting, state)
    return body


def recipient_of(transfer):
    r = transfer['recipient']
    return {'first_name': r.get('firstName'), 'last_name': r.get('lastName'), 'email': r.get('email')}


def transfer_item(transfer, state):
    event = EVENTS[transfer['event']]
    tickets = [state['tickets'][t] for t in transfer['tickets'] if t in state['tickets']]
    seats = [t['seat'] for t in tickets]
    return {'transfer_id': transfer['id'], 'transfer_date': transfer['date'],
            'expiration_date': transfer['expires'], 'status': transfer['status'],
            'ticket_count': len(tickets), 'recipient': recipient_of(transfer),
            'row_label': event['row'], 'section_label': event['section'],
            'start_seat_number': min(seats, default=''), 'end_seat_number': max(seats, default=''),
            'tickets': [{'event_id': t['event'], 'event_name': event['name'], 'seat_label': t['seat'],
                         'seat_id': t['seat_transfer_id'], 'section_label': event['section'],
                         'row_label': event['row'], 'order_id': t['order']} for t in tickets]}


def posting_item(posting, state):
    event = EVENTS[posting['event']]
    price = {'amount': posting['price'], 'currency': 'USD'}
    return {'posting_id': posting['id'], 'add_datetime': posting['date'] + 'T12:00:00Z',
            'ticket_price': price, 'buyer_price': price,
            'payout_price': {'amount': '%.2f' % (float(posting['price']) * 0.9), 'currency': 'USD'},
            'tickets': [{'ticket_id': t, 'seat_label': state['tickets'][t]['seat'],
                         'section_label': event['section'], 'row_label': event['row'],
                         'posting_status': 'POSTED', 'seat_posting_id': posting['id'],
                         'order_id': state['tickets'][t]['order'], 'source': 'HOST'}
                        for t in posting['tickets'] if t in state['tickets']]}


def invite_event(invite):
    event = EVENTS[invite['event']]
    return {'event_id': invite['event'], 'host_event_id': event['host_event_id'],
            'unique_id': event['host_event_id'], 'name': event['name'], 'event_status': 'ONSALE',
            'ticket_count': invite['tickets'], 'event_type_name': 'MUSIC',
            'event_date': event_date(event), 'event_image': event_image(event),
            'venue': {'name': event['venue']['name'], 'address': {'city': event['venue']['city']}}}


# --- routes -------------------------------------------------------------------------------------

def member_and_state(request):
    member = caller(request)
    return (member, holdings(member)) if member else (None, None)


def suspended(state):
    support = DATA['support']
    return base.json({'errorType': 'SUSPENDED_ACCOUNT', 'errorCode': 'ACCOUNT_SUSPENDED',
                      'message': 'This account is suspended. Contact fan support.',
                      'supportEmail': support['email'], 'supportPhone': support['phone']}, 403)


def events(request):
    member, state = member_and_state(request)
    if member is None:
        return refused()
    if state['suspended']:
        return suspended(state)
    by_event = {}
    for ticket in state['tickets'].values():
        by_event.setdefault(ticket['event'], []).append(ticket)
    listed = sorted(by_event, key=lambda e: EVENTS[e]['days'])
    return {'_links': {'self': {'href': request.path}},
            'events': [list_event(e, by_event[e]) for e in listed]}


def secure_tickets(request, event_id):
    member, state = member_and_state(request)
    if member is None:
        return refused()
    if state['suspended']:
        return suspended(state)
    # the order's tickets (Help's existing orders) name the event by its host id
    event_id = next((e for e in EVENTS if EVENTS[e]['host_event_id'] == event_id), event_id)
    tickets = [t for t in state['tickets'].values() if t['event'] == event_id]
    if event_id not in EVENTS or not tickets:
        return base.json({'errors': [{'code': 'NOT_FOUND', 'message': 'No tickets for this event'}]}, 404)
    return {'tickets': [secure_ticket(t, member, state) for t in tickets],
            'event': {'assign_use_alternate_dependent_messaging': False,
                      'assign_to_dependent_enabled': False},
            'voided_orders': [], 'polling_orders': []}


def create_transfer(request, mfa=False):
    member, state = member_and_state(request)
    if member is None:
        return refused()
    if mfa and not request.header('x-tmx-dvt'):
        return base.json({'errors': [{'code': 'INVALID_DVT', 'message': 'Device not verified'}]}, 403)
    body = request.json() or {}
    wanted = set(body.get('ticket_ids') or []) | set(body.get('seat_transfer_ids') or [])
    tickets = [t for t in state['tickets'].values() if t['id'] in wanted or t['seat_transfer_id'] in wanted]
    recipient = body.get('recipient') or {}
    if not tickets or any(t['transfer'] or t['posting'] for t in tickets):
        return base.json({'errors': [{'code': 'TICKETS_NOT_TRANSFERABLE',
                                      'message': 'These tickets cannot be transferred'}]}, 400)
    if not recipient.get('email') or '@' not in recipient['email']:
        return base.json({'errors': [{'code': 'INVALID_RECIPIENT',
                                      'message': 'A recipient e-mail address is needed'}]}, 400)
    transfer = make_transfer(member, state, tickets, {'firstName': recipient.get('first_name'),
                                                      'lastName': recipient.get('last_name'),
                                                      'email': recipient['email']},
                             body.get('note') or '')
    return {'transfer_url': 'https://www.tickets.example/transfer/accept/%s' % transfer['id'],
            'transferReference': transfer['id'], 'transferStatus': 'COMPLETED'}


def transfers(request):
    return create_transfer(request)


def mfa_transfers(request):
    return create_transfer(request, mfa=True)


def transfer_list(request):
    member, state = member_and_state(request)
    if member is None:
        return refused()
    event_id = request.arg('eventId')
    return [transfer_item(t, state) for t in state['transfers'].values()
            if t['status'] == 'PENDING' and (event_id is None or t['event'] == event_id)]


def cancel_transfer(request, transfer_id):
    member, state = member_and_state(request)
    if member is None:
        return refused()
    transfer = state['transfers'].get(transfer_id)
    if transfer is None or transfer['status'] != 'PENDING':
        return base.json({'errors': [{'code': 'NOT_FOUND', 'message': 'No pending transfer'}]}, 404)
    transfer['status'] = 'CANCELLED'
    for ticket_id in transfer['tickets']:
        if ticket_id in state['tickets']:
            state['tickets'][ticket_id]['transfer'] = None
    for sent in INVITES.get((transfer['recipient'].get('email') or '').lower(), []):
        if sent.get('transfer') is transfer:
            sent['status'] = 'CANCELLED'
    return base.empty()


def cancel_posting(request, posting_id):
    member, state = member_and_state(request)
    if member is None:
        return refused()
    posting = state['postings'].pop(posting_id, None)
    if posting is None:
        return base.json({'errors': [{'code': 'NOT_FOUND', 'message': 'No such posting'}]}, 404)
    for ticket_id in posting['tickets']:
        if ticket_id in state['tickets']:
            state['tickets'][ticket_id]['posting'] = None
    return base.empty()


def postings(request):
    member, state = member_and_state(request)
    if member is None:
        return refused()
    event_id = request.arg('eventId') or request.arg('event_id')
    return {'postings': [posting_item(p, state) for p in state['postings'].values()
                         if event_id is None or p['event'] == event_id]}


def invites(request):
    member, state = member_and_state(request)
    if member is None:
        return refused()
    return [{'id': i['id'], 'note': i.get('note'), 'sender': i['sender'], 'status': 'PENDING',
             'source': 'HOST', 'orderId': i['order'], 'event': invite_event(i)}
            for i in invites_of(member, state)]


def find_invite(member, state, invite_id):
    return next((i for i in invites_of(member, state) if i['id'] == invite_id), None)


def invite_details(request, invite_id, event_id):
    member, state = member_and_state(request)
    if member is None:
        return refused()
    invite = find_invite(member, state, invite_id)
    if invite is None or invite['event'] != event_id:
        return base.not_found('no such invite')
    event = EVENTS[event_id]
    seats = [{'ticket_id': digest(invite_id, n, size=16), 'event_id': event_id,
              'section_label': event['section'], 'row_label': event['row'],
              'seat_label': str(event['first_seat'] + n), 'ticket_type': 'EVENT_TICKET'}
             for n in range(invite['tickets'])]
    return {'name': event['name'], 'event_image': event_image(event), 'venue': venue(event),
            'streamingEvent': False, 'ticket_count': invite['tickets'], 'event_date': event_date(event),
            'tickets': seats}


def accept_invite(request, invite_id):
    member, state = member_and_state(request)
    if member is None:
        return refused()
    invite = find_invite(member, state, invite_id)
    if invite is None:
        return base.not_found('no such invite')
    if ((request.json() or {}).get('status') or '').lower() != 'accepted':
        return base.json({'errors': [{'code': 'BAD_STATUS', 'message': 'status must be accepted'}]}, 400)
    accept(member, state, invite)
    transfer = invite.get('transfer')
    if transfer is not None:   # the sender's tickets leave them
        transfer['status'] = 'COMPLETED'
        sender_state = holdings(transfer['sender'])
        for ticket_id in transfer['tickets']:
            sender_state['tickets'].pop(ticket_id, None)
    return {}


def pending_assigns(request):
    member, state = member_and_state(request)
    if member is None:
        return refused()
    return [{'assign_id': a['id'], 'event_id': a['event'], 'ticket_count': a['tickets'],
             'is_archtics': False} for a in state['assigns'].values() if a['status'] == 'PENDING']


def assign_details(request, assign_id, event_id):
    member, state = member_and_state(request)
    if member is None:
        return refused()
    assign = state['assigns'].get(assign_id)
    if assign is None or assign['event'] != event_id:
        return base.not_found('no such assign')
    event = EVENTS[event_id]
    return {'event_id': event_id, 'name': event['name'], 'event_date': event_date(event),
            'venue': {'name': event['venue']['name'],
                      'address': {'city': event['venue']['city'], 'region': event['venue']['region']}},
            'event_image': {'url': event_image(event)['url']},
            'tickets': [{'section_label': event['section'], 'row_label': event['row'],
                         'seat_label': str(event['first_seat'] + n)} for n in range(assign['tickets'])]}


def accept_assign(request, assign_id):
    member, state = member_and_state(request)
    if member is None:
        return refused()
    assign = state['assigns'].get(assign_id)
    if assign is None or assign['status'] != 'PENDING' or assign['event'] != request.arg('eventId'):
        return base.not_found('no such assign')
    accept(member, state, assign)
    return {}


def terms_of_use(request):
    member, state = member_and_state(request)
    if member is None:
        return refused()
    terms = DATA['terms']
    if state['terms'] == terms['version']:
        return base.json({'errors': [{'code': 'ALREADY_ACCEPTED',
                                      'message': 'The terms of use are accepted'}]}, 404)
    return {'version': terms['version'], 'text': terms['text']}


def accept_terms(request):
    member, state = member_and_state(request)
    if member is None:
        return refused()
    if request.arg('version') != DATA['terms']['version']:
        return base.json({'errors': [{'code': 'WRONG_VERSION', 'message': 'Not the current terms'}]}, 400)
    state['terms'] = request.arg('version')
    return base.empty()


def client_configs(request):
    return {'client_support': DATA['support']}


def modules(request):
    """The CMS modules of an event: a venue module with the venue's page, when the event is one."""
    query = request.json() or {}
    event = EVENTS.get(query.get('eventId') or '')
    if event is None:
        return {'module': []}
    return {'module': [{'metadata': {'identifier': 'venue-' + event['venue']['id'], 'prebuilt': 'venue'},
                        'header': {'underContent': {'title': {'text': event['venue']['name']},
                                                    'message': {'text': event['venue']['line1']}}}}]}


def analytics(request):
    return base.empty()


def image(request, event_id):
    """An event's image (on the web site's host): a plain picture in a colour of its own."""
    if event_id not in EVENTS or request.host != 'www.tickets.example':
        return base.not_found()
    return base.png(64, 36, bytes.fromhex(digest(event_id, 'colour', size=6)))


ROUTES = [('GET', V1 + r'/events\.json', events),
          ('GET', V1 + r'/events/securetickets/(?P<event_id>[^/]+)\.json', secure_tickets),
          ('POST', V1 + r'/transfers\.json', transfers),
          ('GET', V1 + r'/transfers\.json', transfer_list),
          ('POST', V1 + r'/mfa/transfers\.json', mfa_transfers),
          ('DELETE', V1 + r'/transfers/(?P<transfer_id>[^/]+)\.json', cancel_transfer),
          ('GET', V1 + r'/postings/postings', postings),
          ('DELETE', V1 + r'/postings/(?P<posting_id>[^/]+)', cancel_posting),
          ('GET', V1 + r'/member/invites\.json', invites),
          ('GET', V1 + r'/member/invites/(?P<invite_id>[^/]+)/events/(?P<event_id>[^/]+)\.json', invite_details),
          ('PATCH', V1 + r'/member/invites/(?P<invite_id>[^/]+)\.json', accept_invite),
          ('GET', API + r'/v2/assigns/pending\.json', pending_assigns),
          ('GET', V1 + r'/member/assigns/(?P<assign_id>[^/]+)/events/(?P<event_id>[^/]+)\.json', assign_details),
          ('PATCH', V1 + r'/assign/(?P<assign_id>[^/]+)\.json', accept_assign),
          ('GET', V1 + r'/member/account/termsOfUse\.json', terms_of_use),
          ('POST', V1 + r'/member/account/termsOfUse/accept', accept_terms),
          ('GET', V1 + r'/clientconfigs\.json', client_configs),
          ('POST', V1 + r'/modules', modules),
          ('POST', V1 + r'/analytics', analytics),
          ('GET', r'/images/(?P<event_id>[^/.]+)\.png', image)]
