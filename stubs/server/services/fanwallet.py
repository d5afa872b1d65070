"""Stand-in of the Fan Wallet service and its wallet page (not the real service).

The client token is issued for the member whose bearer token the accounts stand-in signed in
(base.TOKENS); any other token is refused with 401. The wallet page is a plain page that reads
the client token the app hands it.
"""
import secrets

import base

HOSTS = ['fanwallet.service.example', 'wallet.fanwallet.example']
WALLET = base.load('fanwallet', 'wallet.html')

def client_token(request):
    member = base.member_for(request.bearer())
    if member is None:
        return base.json({'error': 'Unauthorized'}, 401)
    return {'clientToken': 'fw-' + secrets.token_urlsafe(16)}


def wallet_page(request):
    if request.host != 'wallet.fanwallet.example':
        return base.not_found()
    return base.html(WALLET)


ROUTES = [('POST', r'/fan-wallet/v1/client-token', client_token),
          ('GET', r'/', wallet_page)]
