"""Stand-in of the help site's account deletion page that the app settings link for each market
(not the real site): GET /<market>/delete-account answers the page of that market, naming its
country (data/deleteaccount/markets.json); a market the data does not name is 404. The help
site's other pages are another module's.
"""
import html

import base

HOSTS = ['help.app-settings.example']
MARKETS = base.load('deleteaccount', 'markets.json')


def delete_account(request, market):
    country = MARKETS.get(market)
    if country is None:
        return base.html('<html><body><h1>Page not found</h1></body></html>', 404)
    return base.html('<html><head><title>Delete your account</title></head><body><h1>Delete your account'
                     '</h1><p>Ask us to delete your account and its data in %s. Sign in first; tickets '
                     'for events to come stay yours until the events are over.</p></body></html>'
                     % html.escape(country))


ROUTES = [('GET', r'/(?P<market>[a-z]{2})/delete-account', delete_account)]
