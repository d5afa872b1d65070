"""Stand-in of the payment options page of the ICCP market web sites (not the real sites).

The page of the member whose access token the app set as the SOTC cookie on the market's domain
(the accounts stand-in signed it in); with no such member it asks to sign in (401).
"""
import html as _html

import base

HOSTS = ['www.market-na.example', 'www.market-uk.example', 'www.market-ie.example',
         'www.market-au.example', 'www.market-nz.example', 'www.market-mx.example']

PAGE = base.load('iccppayments', 'page.html')


def payments(request):
    member = base.member_for(request.cookie('SOTC'))
    if member is None:
        return base.html('<p>Sign in to manage your payment options.</p>', 401)
    return base.html(PAGE.replace('{language}', _html.escape(request.arg('language') or 'en'))
                     .replace('{email}', _html.escape(member['email'])))


ROUTES = [('GET', r'/fan-wallet', payments)]
