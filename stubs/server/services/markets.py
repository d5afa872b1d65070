"""Stand-in of the market lookup (the data SDK's Market unit) and of the web shop's location API
(not the real services): the market nearest to the latitude and longitude asked, among the markets
of data/markets/markets.json in the country asked, or the market of a city by its name.

Both take and give coordinates as integers scaled by 10000 ("405000" for 40.5), as the app sends
them. A country with no market in the list, or a city that none names, gives an empty list of
locations, as a place outside the markets does.
"""
import math

import base

HOSTS = ['market.service.example', 'market-intqa.service.example', 'market-preprod.service.example',
         'www.eventshop.example']

MARKETS = base.load('markets', 'markets.json')
SCALE = 10000


def _number(text):
    try:
        return float(text) / SCALE
    except (TypeError, ValueError):
        return None


def _distance(lat, lng, market):
    """Great-circle distance in km."""
    p1, p2 = math.radians(lat), math.radians(market['latitude'])
    dp, dl = p2 - p1, math.radians(market['longitude'] - lng)
    a = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 6371 * 2 * math.asin(math.sqrt(a))


def _in_country(country):
    country = (country or '').upper()
    return [m for m in MARKETS if not country or m['country'] == country]


def _location(market):
    return {'description': '%s, %s' % (market['city'], market['region']),
            'name': market['city'],
            'dmaId': market['dmaId'],
            'marketId': market['marketId'],
            'marketName': market['marketName'],
            'latitude': str(int(round(market['latitude'] * SCALE))),
            'longitude': str(int(round(market['longitude'] * SCALE)))}


def _nearest(country, latitude, longitude):
    lat, lng = _number(latitude), _number(longitude)
    if lat is None or lng is None:
        return base.json({'error': 'latitude and longitude are required'}, 400)
    markets = sorted(_in_country(country), key=lambda m: _distance(lat, lng, m))
    return {'locations': [_location(m) for m in markets[:1]]}


def lookup(request):
    city = (request.arg('city') or '').strip().lower()
    if city:
        found = [m for m in _in_country(request.arg('countryCode'))
                 if m['city'].lower() == city.split(',')[0].strip()]
        return {'locations': [_location(m) for m in found]}
    return _nearest(request.arg('countryCode'), request.arg('latitude'), request.arg('longitude'))


def latlong(request):
    return _nearest(request.arg('boundary.country'), request.arg('latitude'), request.arg('longitude'))


ROUTES = [('GET', r'/markets/lookup', lookup),
          ('GET', r'/api/localization/markets/latlong', latlong)]
