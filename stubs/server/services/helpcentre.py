"""Stand-in of the help centre web site that the app settings link (not the real site): the help
pages of each market.

GET /<market>/<page> answers the page of data/helpcentre/pages.json in the market's language (from
data/helpcentre/markets.json; a market the data does not name, or a page it does not hold, is 404).
"""
import html

import base

HOSTS = ['help.app-settings.example']

PAGES = base.load('helpcentre', 'pages.json')
MARKETS = base.load('helpcentre', 'markets.json')


def page(request, market, name):
    language = MARKETS.get(market)
    texts = PAGES.get(name)
    if language is None or texts is None:
        return base.html('<html><body><h1>Page not found</h1></body></html>', 404)
    text = texts.get(language) or texts['en']
    paragraphs = ''.join('<p>%s</p>' % html.escape(p) for p in text['paragraphs'])
    return base.html('<html lang="%s"><head><title>%s</title></head><body><h1>%s</h1>%s</body></html>'
                     % (language, html.escape(text['title']), html.escape(text['title']), paragraphs))


ROUTES = [('GET', r'/(?P<market>[a-z]{2})/(?P<name>[a-z-]+)', page)]
