"""Stand-in of the recommendation service (not the real service): GET recommend on both of its
hosts, over the Discovery stand-in's events and attractions (data/discovery/). The events of the
area (`lat` / `lon` within `radius` miles, else `marketId`, else `countryCode`, else the market of
`domain`) are grouped by artist, narrowed to `majorCategoryId` / `genreId` and without
`blockArtistId`, and ranked by `type`: topselling (most events in the area), personalized and
similar (artists of the same genres as the favourites in `artistId`), hotrightnow (latest public
sale), happeningsoon (soonest event); `max` artists are answered in the type's group, and a
personalized answer with `backfill` also carries the top-selling group. The answer repeats the
request (its type, backfill, area), as the app reads the type from it.
"""
import time

import base
import discovery

HOSTS = ['recs.example', 'recs-v2.example']

GROUPS = {'topselling': 'topsellingRecommendations', 'personalized': 'personalizedRecommendations',
          'similar': 'similarArtistsRecommendations', 'hotrightnow': 'hotRightNowRecommendations',
          'happeningsoon': 'happeningSoonRecommendations'}
COUNTER = {'answers': 0}


def area_events(request):
    events = []
    for event in discovery.EVENTS:
        venue = discovery.VENUES[event['venue']]
        if request.arg('lat') and request.arg('lon'):
            radius = float(request.arg('radius') or 100)
            inside = discovery.distance_miles(float(request.arg('lat')), float(request.arg('lon')),
                                              venue['lat'], venue['lon']) <= radius
        elif request.arg('marketId'):
            inside = str(venue['marketId']) == request.arg('marketId')
        elif request.arg('countryCode'):
            inside = venue['country'] == request.arg('countryCode').upper()
        else:
            inside = discovery.market_of(event)['domain'] == (request.arg('domain') or 'dranotix.com')
        if inside:
            events.append(event)
    return events


def rec_event(event, artist_id):
    venue = discovery.VENUES[event['venue']]
    full = discovery.event_json(event)
    local_date, local_time, moment = discovery.start_of(event)
    segment, genre = discovery.GENRES[discovery.ATTRACTIONS[artist_id]['genre']]
    return {'eventId': event['id'], 'tmEventId': event['host'], 'inDma': True,
            'eventUtc': int(moment.timestamp() * 1000), 'localStartDateStr': local_date,
            'localStartTime': local_time,
            'onsaleUtc': int(discovery.public_sale_start(event).timestamp() * 1000),
            'venueName': venue['name'], 'venueId': venue['id'], 'latitude': str(venue['lat']),
            'longitude': str(venue['lon']), 'timezone': venue['timezone'],
            'imageUrl': full['images'][0]['url'], 'eventUrl': full['url'], 'eventName': event['name'],
            'eventStatus': full['dates']['status']['code'], 'score': 1.0, 'artistId': artist_id,
            'artistSegment': segment['name'], 'genre': genre['name'],
            'subGenre': genre['subGenres'][0]['name']}


def rec_artist(artist_id, events, score):
    attraction = discovery.ATTRACTIONS[artist_id]
    full = discovery.attraction_json(attraction)
    segment, genre = discovery.GENRES[attraction['genre']]
    return {'artistId': artist_id, 'legacyId': attraction['host'], 'score': score,
            'artistName': attraction['name'], 'artistUrl': full['url'],
            'artistImageUrl': full['images'][0]['url'], 'artistImageThumbnailUrl': full['images'][-1]['url'],
            'backfilled': False, 'eventTotal': len(events), 'eventReturn': len(events),
            'artistSegment': segment['name'], 'genre': genre['name'],
            'subGenre': genre['subGenres'][0]['name'],
            'events': [rec_event(e, artist_id) for e in events]}


def ranked(request, kind, events):
    by_artist = {}
    for event in sorted(events, key=lambda e: discovery.start_of(e)[2]):
        for artist in event['attractions']:
            by_artist.setdefault(artist, []).append(event)
    favourites = discovery.listed(request, 'artistId')
    blocked = set(discovery.listed(request, 'blockArtistId'))
    wanted = set(discovery.listed(request, 'majorCategoryId') + discovery.listed(request, 'genreId'))
    liked_genres = {discovery.ATTRACTIONS[a]['genre'] for a in favourites if a in discovery.ATTRACTIONS}
    artists = []
    for artist, found in by_artist.items():
        genre = discovery.ATTRACTIONS[artist]['genre']
        if artist in blocked or (wanted and not discovery.classification_ids(genre) & wanted):
            continue
        if kind in ('personalized', 'similar'):
            if genre not in liked_genres or (kind == 'similar' and artist in favourites):
                continue
        artists.append((artist, found))
    rank = {'hotrightnow': lambda item: -max(discovery.public_sale_start(e) for e in item[1]).timestamp(),
            'happeningsoon': lambda item: discovery.start_of(item[1][0])[2].timestamp()}.get(
        kind, lambda item: (-len(item[1]), discovery.ATTRACTIONS[item[0]]['name']))
    artists.sort(key=rank)
    limit = int(request.arg('max') or 10)
    return [rec_artist(artist, found, round(1.0 - i * 0.05, 2)) for i, (artist, found) in enumerate(artists[:limit])]


def recommend(request):
    kind = (request.arg('type') or 'topselling').lower()
    if kind not in GROUPS:
        return base.json({'error': 'unknown type %s' % kind}, 400)
    backfill = (request.arg('backfill') or '').lower() == 'true'
    events = area_events(request)
    market = int(request.arg('marketId')) if (request.arg('marketId') or '').isdigit() else None
    COUNTER['answers'] += 1
    answer = {'responseId': 'recs-%d' % COUNTER['answers'], 'timestamp': int(time.time() * 1000),
              'request': {'recommendationsType': kind, 'backfill': backfill, 'marketId': market,
                          'countryCode': request.arg('countryCode'), 'domain': request.arg('domain'),
                          'max': int(request.arg('max') or 10),
                          'artistIds': discovery.listed(request, 'artistId')},
              GROUPS[kind]: {'marketId': market, 'artists': ranked(request, kind, events),
                             'favoritedArtists': discovery.listed(request, 'artistId')}}
    if kind == 'personalized' and backfill:
        answer['topsellingRecommendations'] = {'marketId': market, 'artists': ranked(request, 'topselling', events)}
    return answer


ROUTES = [('GET', r'/recommend', recommend)]
