"""Stand-in of the TAP API's light event search (not the real service): GET tap/v2/events/light
over the Discovery stand-in's events (data/discovery/). It keeps the events whose name, artists,
venue or city hold every word of `keyword`, of the `domain` (us, ca, uk, ie, au, nz), between
`startDate` and `endDate`, within `radius` (`radiusUnit` miles or km) of `latlong`, of `venueId`,
`attractionId` or `marketId`; sorts them by date (then by distance from `latlong` when `sort`
names proximity) and answers rows `start` to `start + rows` with the `matchCount` of all.
"""
import base
import discovery

HOSTS = ['api.service.example', 'api-intqa.service.example', 'api-preprod.service.example']

# the light search's domains, as AppDomainUtils.getDomainString gives them, to the venues' countries
COUNTRIES = {'us': 'US', 'ca': 'CA', 'uk': 'GB', 'ie': 'GB', 'au': 'AU', 'nz': 'AU'}


def light_event(event, where):
    venue = discovery.VENUES[event['venue']]
    full = discovery.event_json(event)
    answer = {'id': event['host'], 'name': event['name'], 'discoveryId': event['id'],
              'startDate': full['dates']['start']['dateTime'], 'dateFormat': 'DATE_TIME',
              'externalUrl': full['url'], 'images': full['images'],
              'attractions': [{'id': a, 'name': discovery.ATTRACTIONS[a]['name']} for a in event['attractions']],
              'venue': {'id': venue['host'], 'name': venue['name'], 'timezone': venue['timezone'],
                        'latitude': venue['lat'], 'longitude': venue['lon'],
                        'url': full['_embedded']['venues'][0]['url'],
                        'address': {'city': venue['city'], 'state': venue['stateCode'],
                                    'country': venue['country'], 'postalCode': venue['postalCode']}}}
    if where is not None:
        answer['distance'] = round(discovery.distance_miles(where[0], where[1], venue['lat'], venue['lon']), 1)
    return answer


def search(request):
    keyword = request.arg('keyword') or ''
    domain = (request.arg('domain') or '').lower()
    after = discovery.parse_time(request.arg('startDate')) if request.arg('startDate') else discovery.NOW
    before = discovery.parse_time(request.arg('endDate')) if request.arg('endDate') else None
    where = discovery.place(request, 'radiusUnit', ('km', 'kilometers'))
    found = []
    for event in discovery.EVENTS:
        venue = discovery.VENUES[event['venue']]
        moment = discovery.start_of(event)[2]
        names = [discovery.ATTRACTIONS[a]['name'] for a in event['attractions']]
        if keyword and not discovery.words_match(keyword, event['name'], venue['name'], venue['city'], *names):
            continue
        if domain in COUNTRIES and venue['country'] != COUNTRIES[domain]:
            continue
        if moment < after or (before and moment > before):
            continue
        if where and discovery.distance_miles(where[0], where[1], venue['lat'], venue['lon']) > where[2]:
            continue
        if request.arg('venueId') and request.arg('venueId') not in (venue['id'], venue['host']):
            continue
        if request.arg('attractionId') and request.arg('attractionId') not in event['attractions']:
            continue
        if request.arg('marketId') and request.arg('marketId') != str(venue['marketId']):
            continue
        found.append(event)

    def order(event):
        venue = discovery.VENUES[event['venue']]
        miles = discovery.distance_miles(where[0], where[1], venue['lat'], venue['lon']) if where else 0
        return (discovery.start_of(event)[2], miles if 'proximity' in (request.arg('sort') or '') else 0)

    found.sort(key=order)
    start = max(0, int(request.arg('start') or 0))
    rows = max(0, int(request.arg('rows') or 10))
    return {'matchCount': len(found), 'events': [light_event(e, where) for e in found[start:start + rows]]}


ROUTES = [('GET', r'/tap/v2/events/light', search)]
