"""Stand-in of the account web site, my.<market domain> (not the real site).

The account settings and security pages of the member whose access token the app set as the
SOTC cookie (the accounts stand-in signed it in); with no such member the page asks to sign in
(401). Each page links to /sign-out, which the app takes as the end of the session.
"""
import html as _html

import base

HOSTS = ['my.dranotix.com']
PAGES = base.load('myaccount', 'pages.json')
PAGE = base.load('myaccount', 'page.html')


def page(request, name):
    member = base.member_for(request.cookie('SOTC'))
    if member is None:
        return base.html('<p>Sign in to see your account.</p>', 401)
    shown = PAGES[name]
    rows = ''.join('<p>%s</p>' % _html.escape(row) for row in shown['rows'])
    text = PAGE
    for key, value in (('{title}', shown['title']), ('{email}', member['email']),
                       ('{name}', '%s %s' % (member['firstName'], member['lastName']))):
        text = text.replace(key, _html.escape(value.strip()))
    return base.html(text.replace('{rows}', rows))


ROUTES = [('GET', r'/(?P<name>settings|security)', page)]
