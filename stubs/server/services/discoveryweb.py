"""Stand-in of the market web sites' pages that the app's web views load (not the real sites):
the discovery home of a market (its upcoming events), an artist's or a venue's page (its events),
an event's page, and the fan marketing landing pages (`/summerconcerts`, the sponsor hub: the
market's music events), as plain HTML
computed from the Discovery stand-in's data (data/discovery/). An id that names nothing answers a
404 page.
"""
import html

import base
import discovery

HOSTS = ['www.dranotix.com', 'www.ticketmaster.ca', 'www.ticketmaster.co.uk', 'www.dranotix.com.au',
         'www.eventshop-com.example', 'sponsorhub.example']
# the sites' hosts to the markets of the data set
SITES = {'www.dranotix.com': 'US', 'www.ticketmaster.ca': 'CA', 'www.ticketmaster.co.uk': 'GB',
         'www.dranotix.com.au': 'AU', 'www.eventshop-com.example': 'US', 'sponsorhub.example': 'US'}


def page(title, events, status=200):
    rows = ''.join('<li><a href="%s">%s</a> %s, %s</li>' % (
        html.escape(discovery.event_json(e)['url']), html.escape(e['name']), discovery.start_of(e)[0],
        html.escape(discovery.VENUES[e['venue']]['name'])) for e in events)
    return base.html('<!doctype html><html><head><title>%s</title></head><body><h1>%s</h1><ul>%s</ul>'
                     '</body></html>' % (html.escape(title), html.escape(title), rows or '<li>No events</li>'),
                     status)


def upcoming(events):
    return sorted(events, key=lambda e: discovery.start_of(e)[2])


def market_events(request):
    country = SITES.get(request.host, 'US')
    return [e for e in discovery.EVENTS if discovery.VENUES[e['venue']]['country'] == country]


def home(request):
    if request.host == 'sponsorhub.example':
        return landing(request)
    return page('Upcoming events', upcoming(market_events(request)))


def artist(request, id, seo=None):
    found = discovery.by_id(discovery.ATTRACTIONS.values(), id)
    if found is None:
        return page('Artist not found', [], 404)
    return page(found['name'], upcoming(e for e in discovery.EVENTS if found['id'] in e['attractions']))


def venue(request, id, seo=None):
    found = discovery.by_id(discovery.VENUES.values(), id)
    if found is None:
        return page('Venue not found', [], 404)
    return page(found['name'], upcoming(e for e in discovery.EVENTS if e['venue'] == found['id']))


def event(request, id, seo=None):
    found = discovery.by_id(discovery.EVENTS, id)
    if found is None:
        return page('Event not found', [], 404)
    return page('Tickets: %s' % found['name'], [found])


def landing(request, path=None):
    if path and '/' not in path and request.host != 'sponsorhub.example':
        return base.not_found()
    music = [e for e in market_events(request)
             if discovery.GENRES[discovery.ATTRACTIONS[e['attractions'][0]]['genre']][0]['name'] == 'Music']
    return page('Concerts', upcoming(music))


ROUTES = [('GET', r'/', home),
          ('GET', r'/(?:(?P<seo>[^/]+)/)?artist/(?P<id>[^/]+)', artist),
          ('GET', r'/(?:(?P<seo>[^/]+)/)?venue/(?P<id>[^/]+)', venue),
          ('GET', r'/(?:(?P<seo>[^/]+)/)?event/(?P<id>[^/]+)', event),
          ('GET', r'/summerconcerts(?:/.*)?', landing),
          ('GET', r'/(?P<path>[^/]+)', landing)]
