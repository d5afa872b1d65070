"""Stand-in of the Discovery API (not the real service): events, attractions, venues and
classifications of a few markets, from data/discovery/ (events.json: each event's venue,
attractions, days from today and local time; the other files: venues, attractions, segments with
their genres, and the markets' domains). Searches are filtered, sorted and paged as the request
asks; an id that names nothing answers 404 with the API's error list. The recommendation and TAP
stand-ins read the same events through this module.
"""
import datetime
import hashlib
import math
import re
import zoneinfo

import base

HOSTS = ['app.dranotix.com', 'media.discovery.example', 'app.alpha.discovery.example', 'app.beta.discovery.example',
         'app.disco1898.discovery.example', 'app.demo.discovery.example']

MARKETS = base.load('discovery', 'markets.json')
SEGMENTS = base.load('discovery', 'classifications.json')['segments']
GENRES = {genre['id']: (segment, genre) for segment in SEGMENTS for genre in segment['genres']}
VENUES = {venue['id']: venue for venue in base.load('discovery', 'venues.json')}
ATTRACTIONS = {attraction['id']: attraction for attraction in base.load('discovery', 'attractions.json')}
EVENTS = base.load('discovery', 'events.json')
NOW = datetime.datetime.now(datetime.timezone.utc).replace(microsecond=0)
IMAGE_HOST = 'https://media.discovery.example'
# the keys of the upcoming event counts are the markets' own codes
COUNT_KEYS = {'GB': 'UK'}


def iso(moment):
    return moment.astimezone(datetime.timezone.utc).strftime('%Y-%m-%dT%H:%M:%SZ')


def parse_time(value):
    """An ISO date time of a query ('2027-01-31T10:00:00Z'), or a date ('2027-01-31')."""
    value = value.strip().replace('Z', '+00:00')
    moment = datetime.datetime.fromisoformat(value)
    return moment if moment.tzinfo else moment.replace(tzinfo=datetime.timezone.utc)


def slug(name):
    return re.sub(r'[^a-z0-9]+', '-', name.lower()).strip('-')


def market_of(event):
    return MARKETS[VENUES[event['venue']]['country']]


def start_of(event):
    """The event's start: local date and time at its venue, and the moment."""
    venue = VENUES[event['venue']]
    day = NOW.date() + datetime.timedelta(days=event['days'])
    time = datetime.time.fromisoformat(event['time'])
    moment = datetime.datetime.combine(day, time, zoneinfo.ZoneInfo(venue['timezone']))
    return day.isoformat(), event['time'], moment


def public_sale_start(event):
    """Events with 'onsaleDays' go on sale that many days from now; the others went a month ago."""
    return NOW + datetime.timedelta(days=event.get('onsaleDays', -30))


def images(kind, id):
    return [{'ratio': ratio, 'url': '%s/%s/%s_%s_%d.jpg' % (IMAGE_HOST, kind, id, ratio, width),
             'width': width, 'height': height, 'fallback': False}
            for ratio, width, height in (('16_9', 1024, 576), ('16_9', 640, 360), ('3_2', 640, 427),
                                         ('4_3', 305, 225))]


def classification(genre_id):
    segment, genre = GENRES[genre_id]
    sub = genre['subGenres'][0]
    return {'primary': True, 'family': False,
            'segment': {'id': segment['id'], 'name': segment['name']},
            'genre': {'id': genre['id'], 'name': genre['name']},
            'subGenre': {'id': sub['id'], 'name': sub['name']}}


def distance_miles(lat1, lon1, lat2, lon2):
    to_rad = math.radians
    a = (math.sin(to_rad(lat2 - lat1) / 2) ** 2 + math.cos(to_rad(lat1)) * math.cos(to_rad(lat2))
         * math.sin(to_rad(lon2 - lon1) / 2) ** 2)
    return 3958.8 * 2 * math.asin(math.sqrt(a))


def upcoming_events(events):
    counts = {}
    for event in events:
        key = COUNT_KEYS.get(VENUES[event['venue']]['country'], VENUES[event['venue']]['country'])
        counts[key] = counts.get(key, 0) + 1
    counts['_total'] = len(events)
    return counts


def attraction_json(attraction):
    events = [e for e in EVENTS if attraction['id'] in e['attractions']]
    web = MARKETS['US']['web']
    return {'name': attraction['name'], 'type': 'attraction', 'id': attraction['id'], 'test': False,
            'url': '%s/%s-tickets/artist/%s' % (web, slug(attraction['name']), attraction['host']),
            'locale': 'en-us', 'active': True, 'discoverable': True,
            'references': {'ticketmaster-us': attraction['host'], 'ticketmaster-uk': attraction['host']},
            'images': images('attraction', attraction['id']),
            'classifications': [classification(attraction['genre'])],
            'upcomingEvents': upcoming_events(events)}


def venue_json(venue):
    market = MARKETS[venue['country']]
    return {'name': venue['name'], 'type': 'venue', 'id': venue['id'], 'test': False,
            'url': '%s/%s-tickets/venue/%s' % (market['web'], slug(venue['name']), venue['host']),
            'locale': market['locale'], 'active': True, 'discoverable': True,
            'postalCode': venue['postalCode'], 'timezone': venue['timezone'],
            'city': {'name': venue['city']},
            'state': {'name': venue['state'], 'stateCode': venue['stateCode']},
            'country': {'name': venue['countryName'], 'countryCode': venue['country']},
            'address': {'line1': venue['line1']},
            'location': {'longitude': str(venue['lon']), 'latitude': str(venue['lat'])},
            'markets': [{'id': str(venue['marketId'])}],
            'images': images('venue', venue['id']),
            'references': {market['source']: venue['host']},
            'upcomingEvents': upcoming_events([e for e in EVENTS if e['venue'] == venue['id']])}


def event_json(event):
    venue = VENUES[event['venue']]
    market = market_of(event)
    local_date, local_time, moment = start_of(event)
    sale_start = public_sale_start(event)
    presales = []
    if 'presaleDays' in event:
        presales.append({'name': 'Fan Presale',
                         'startDateTime': iso(NOW + datetime.timedelta(days=event['presaleDays'])),
                         'endDateTime': iso(sale_start)})
    return {'name': event['name'], 'type': 'event', 'id': event['id'], 'test': False,
            'url': '%s/%s/event/%s' % (market['web'], slug(event['name']), event['host']),
            'locale': market['locale'], 'domain': market['domain'],
            'active': True, 'visible': True, 'discoverable': True,
            'images': images('event', event['id']),
            'sales': {'public': {'startDateTime': iso(sale_start), 'startTBD': False, 'startTBA': False,
                                 'endDateTime': iso(moment)},
                      'presales': presales},
            'dates': {'start': {'localDate': local_date, 'localTime': local_time, 'dateTime': iso(moment),
                                'dateTBD': False, 'dateTBA': False, 'timeTBA': False,
                                'noSpecificTime': False},
                      'timezone': venue['timezone'],
                      'status': {'code': 'onsale' if sale_start <= NOW else 'offsale'},
                      'spanMultipleDays': False},
            'classifications': [classification(ATTRACTIONS[event['attractions'][0]]['genre'])],
            'promoter': {'id': '494', 'name': 'HARBOR LIVE PROMOTIONS', 'description': 'HARBOR LIVE PROMOTIONS / NTL / USA'},
            'info': 'Doors open one hour before the show.',
            'pleaseNote': 'No cameras or recording devices.',
            'priceRanges': [{'type': 'standard', 'currency': market['currency'],
                             'min': event['price'][0], 'max': event['price'][1]}],
            'references': {market['source']: event['host']},
            'extensions': {'ticketmaster': {'hostSettings': {'eventType': 'standard', 'seriesMaster': False},
                                            'displaySettings': {'resaleSoftLanding': False}}},
            '_embedded': {'venues': [venue_json(venue)],
                          'attractions': [attraction_json(ATTRACTIONS[a]) for a in event['attractions']]}}


# ---- the request's filters

def listed(request, name):
    """The comma-separated values of a query parameter (empty ones dropped)."""
    value = request.arg(name) or ''
    return [part.strip() for part in value.split(',') if part.strip()]


def words_match(keyword, *texts):
    text = ' '.join(texts).lower()
    return all(word in text for word in keyword.lower().split())


def domain_match(request, market):
    domains = listed(request, 'domain')
    return not domains or '*' in domains or market['domain'] in domains


def classification_ids(genre_id):
    segment, genre = GENRES[genre_id]
    return {segment['id'], genre['id']} | {sub['id'] for sub in genre['subGenres']}


def classification_names(genre_id):
    segment, genre = GENRES[genre_id]
    return {segment['name'].lower(), genre['name'].lower()}


def classification_match(request, genre_id):
    ids = listed(request, 'classificationId') + listed(request, 'segmentId') + listed(request, 'genreId')
    names = [n.lower() for n in listed(request, 'classificationName') + listed(request, 'segmentName')]
    if ids and not classification_ids(genre_id) & set(ids):
        return False
    return not names or bool(classification_names(genre_id) & set(names))


def place(request, unit='unit', km=('km',)):
    """The latlong, radius and unit of the request as (lat, lon, radius in miles), or None. The
    unit is the query parameter named unit, in kilometres when its value is one of km."""
    latlong = listed(request, 'latlong')
    if len(latlong) != 2:
        return None
    radius = float(request.arg('radius') or 100)
    if (request.arg(unit) or 'miles').lower() in km:
        radius = radius / 1.609344
    return float(latlong[0]), float(latlong[1]), radius


def with_distance(request, answer, venue):
    where = place(request)
    if where is not None:
        miles = distance_miles(where[0], where[1], venue['lat'], venue['lon'])
        in_km = (request.arg('unit') or '').lower() == 'km'
        answer['distance'] = round(miles * 1.609344 if in_km else miles, 2)
        answer['units'] = 'KILOMETERS' if in_km else 'MILES'
    return answer


def near(request, venue):
    where = place(request)
    return where is None or distance_miles(where[0], where[1], venue['lat'], venue['lon']) <= where[2]


def page(request, items, key):
    """The page the request asks for (size, page), in the API's frame; no _embedded when empty."""
    size = max(1, int(request.arg('size') or 20))
    number = max(0, int(request.arg('page') or 0))
    chunk = items[number * size:(number + 1) * size] if request.arg('size') != '0' else []
    answer = {'page': {'size': size, 'totalElements': len(items),
                       'totalPages': (len(items) + size - 1) // size, 'number': number}}
    if chunk:
        answer['_embedded'] = {key: chunk}
    return answer


def excluded(request, answer):
    for name in listed(request, 'excludes'):
        answer.pop(name, None)
    return answer


def sort_key(request, by_name, by_date, by_relevance):
    sort = (request.arg('sort') or 'relevance,desc').split(',')
    field, order = sort[0].strip(), (sort[1].strip() if len(sort) > 1 else 'asc')
    key = {'name': by_name, 'date': by_date, 'relevance': by_relevance}.get(field, by_relevance)
    return key, order == 'desc'


def by_id(items, id):
    """The event, attraction or venue whose Discovery id or host id is id, or None."""
    return next((item for item in items if id in (item['id'], item['host'])), None)


def not_found(kind, id):
    return base.json({'errors': [{'code': 'DIS1004', 'status': '404',
                                  'detail': 'No %s with the id %s in this API' % (kind, id)}]}, 404)


# ---- events

def find_events(request):
    ids = listed(request, 'id')
    source = request.arg('source')
    keyword = request.arg('keyword') or ''
    after = parse_time(request.arg('startDateTime')) if request.arg('startDateTime') else None
    before = parse_time(request.arg('endDateTime')) if request.arg('endDateTime') else None
    onsale_from = request.arg('onsaleStartDateTime') or request.arg('onsaleOnAfterStartDate')
    onsale_from = parse_time(onsale_from) if onsale_from else None
    found = []
    for event in EVENTS:
        venue = VENUES[event['venue']]
        market = market_of(event)
        moment = start_of(event)[2]
        attractions = [ATTRACTIONS[a] for a in event['attractions']]
        if ids and (event['id'] if not source else event['host']) not in ids:
            continue
        if source and market['source'] != source:
            continue
        if keyword and not words_match(keyword, event['name'], venue['name'], venue['city'],
                                       *[a['name'] for a in attractions]):
            continue
        if listed(request, 'attractionId') and not set(event['attractions']) & set(listed(request, 'attractionId')):
            continue
        if listed(request, 'venueId') and event['venue'] not in listed(request, 'venueId'):
            continue
        if listed(request, 'marketId') and str(venue['marketId']) not in listed(request, 'marketId'):
            continue
        if request.arg('countryCode') and venue['country'] not in request.arg('countryCode').upper().split(','):
            continue
        if request.arg('stateCode') and venue['stateCode'] != request.arg('stateCode').upper():
            continue
        if request.arg('city') and venue['city'].lower() != request.arg('city').lower():
            continue
        if not classification_match(request, attractions[0]['genre']) or not domain_match(request, market):
            continue
        if (after and moment < after) or (before and moment > before) or not near(request, venue):
            continue
        if onsale_from and public_sale_start(event) < onsale_from:
            continue
        found.append(event)
    # relevance: the keyword's words found in the event's own name first, then the soonest
    relevance = lambda e: (sum(w in e['name'].lower() for w in keyword.lower().split()),
                           -start_of(e)[2].timestamp())
    key, reverse = sort_key(request, lambda e: e['name'].lower(), lambda e: start_of(e)[2], relevance)
    if (request.arg('sort') or '').startswith('distance') and place(request):
        where = place(request)
        key = lambda e: distance_miles(where[0], where[1], VENUES[e['venue']]['lat'], VENUES[e['venue']]['lon'])
    elif (request.arg('sort') or '').startswith('onSaleStartDate'):
        key = public_sale_start
    return sorted(found, key=key, reverse=reverse)


def events(request):
    answer = [excluded(request, with_distance(request, event_json(e), VENUES[e['venue']]))
              for e in find_events(request)]
    return page(request, answer, 'events')


def event(request, id):
    found = by_id(EVENTS, id)
    return excluded(request, event_json(found)) if found else not_found('event', id)


# ---- attractions

def attractions(request):
    ids = listed(request, 'id') + listed(request, 'attractionId')
    keyword = request.arg('keyword') or ''
    found = []
    for attraction in ATTRACTIONS.values():
        markets = {market_of(e)['domain'] for e in EVENTS if attraction['id'] in e['attractions']}
        if ids and attraction['id'] not in ids and attraction['host'] not in ids:
            continue
        if keyword and not words_match(keyword, attraction['name']):
            continue
        if not classification_match(request, attraction['genre']):
            continue
        domains = listed(request, 'domain')
        if domains and '*' not in domains and not markets & set(domains):
            continue
        found.append(attraction)
    count = lambda a: sum(1 for e in EVENTS if a['id'] in e['attractions'])
    key, reverse = sort_key(request, lambda a: a['name'].lower(), count, count)
    return page(request, [attraction_json(a) for a in sorted(found, key=key, reverse=reverse)], 'attractions')


def attraction(request, id):
    found = by_id(ATTRACTIONS.values(), id)
    return attraction_json(found) if found else not_found('attraction', id)


# ---- venues

def venues(request):
    ids = listed(request, 'id')
    keyword = request.arg('keyword') or ''
    found = []
    for venue in VENUES.values():
        if ids and venue['id'] not in ids and venue['host'] not in ids:
            continue
        if keyword and not words_match(keyword, venue['name'], venue['city']):
            continue
        if request.arg('countryCode') and venue['country'] not in request.arg('countryCode').upper().split(','):
            continue
        if request.arg('stateCode') and venue['stateCode'] != request.arg('stateCode').upper():
            continue
        if not domain_match(request, MARKETS[venue['country']]) or not near(request, venue):
            continue
        found.append(venue)
    key, reverse = sort_key(request, lambda v: v['name'].lower(), lambda v: v['name'].lower(),
                            lambda v: -sum(1 for e in EVENTS if e['venue'] == v['id']))
    if (request.arg('sort') or '').startswith('distance') and place(request):
        where = place(request)
        key = lambda v: distance_miles(where[0], where[1], v['lat'], v['lon'])
    return page(request, [with_distance(request, venue_json(v), v) for v in sorted(found, key=key, reverse=reverse)],
                'venues')


def venue(request, id):
    found = by_id(VENUES.values(), id)
    return venue_json(found) if found else not_found('venue', id)


# ---- classifications

def classification_json(segment):
    return {'segment': {'id': segment['id'], 'name': segment['name'],
                        '_embedded': {'genres': [
                            {'id': g['id'], 'name': g['name'],
                             '_embedded': {'subgenres': [{'id': s['id'], 'name': s['name']} for s in g['subGenres']]}}
                            for g in segment['genres']]}}}


def classifications(request):
    ids = listed(request, 'id')
    keyword = request.arg('keyword') or ''
    found = [s for s in SEGMENTS
             if (not ids or s['id'] in ids or any(g['id'] in ids for g in s['genres']))
             and (not keyword or words_match(keyword, s['name'], *[g['name'] for g in s['genres']]))]
    return page(request, [classification_json(s) for s in found], 'classifications')


def classification_by_id(request, id):
    segment = next((s for s in SEGMENTS if s['id'] == id or any(g['id'] == id for g in s['genres'])), None)
    return classification_json(segment) if segment else not_found('classification', id)


# ---- images (media host): a plain PNG of the image's size, its colour taken from the entity's id

def image(request, kind, id, ratio, width):
    found = next((i for i in images(kind, id) if i['ratio'] == ratio and i['width'] == int(width)), None)
    if found is None:
        return base.not_found()
    return base.png(found['width'], found['height'], hashlib.md5(id.encode()).digest()[:3])


ROUTES = [('GET', r'/(?P<kind>event|attraction|venue)/(?P<id>[^/_]+)_(?P<ratio>\d+_\d+)_(?P<width>\d+)\.jpg', image),
('GET', r'/discovery/v2/events\.json', events),
          ('GET', r'/discovery/v2/events/(?P<id>[^/]+)\.json', event),
          ('GET', r'/discovery/v2/attractions\.json', attractions),
          ('GET', r'/discovery/v2/attractions/(?P<id>[^/]+)\.json', attraction),
          ('GET', r'/discovery/v2/venues\.json', venues),
          ('GET', r'/discovery/v2/venues/(?P<id>[^/]+)\.json', venue),
          ('GET', r'/discovery/v2/classifications\.json', classifications),
          ('GET', r'/discovery/v2/classifications/(?P<id>[^/]+)\.json', classification_by_id)]
