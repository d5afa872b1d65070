"""Stand-in of the consent SDK's CDN (not the real service): a domain's consent categories and the
consent receipts of the devices.

GET /consent/<domain id>/categories?lang=&country=&region= answers the categories of a domain that
data/consent/domains.json holds (404 for any other id): their names and texts in the language asked
for (English when the data has none), each one's default (given in the countries whose consent
model is opt-in, data/consent/models.json, otherwise not) and the SDK ids it covers.
POST /consent/<domain id>/receipts keeps the choices a device saved ({"device": id, "choices":
{group: 0 or 1}}); GET /consent/<domain id>/receipts/<device> answers the last one kept.
"""
import base

HOSTS = ['cdn.cookielaw.org']

DOMAINS = base.load('consent', 'domains.json')
MODELS = base.load('consent', 'models.json')
RECEIPTS = {}   # (domain, device) -> the last receipt


def domain_data(domain):
    data = DOMAINS.get(domain)
    return DOMAINS.get(data) if isinstance(data, str) else data   # a string: the same as that id


def text(texts, language):
    return texts.get(language) or texts['en']


def categories(request, domain):
    data = domain_data(domain)
    if data is None:
        return base.not_found('no consent domain %s' % domain)
    language = (request.arg('lang') or 'en').lower()[:2]
    country = (request.arg('country') or '').lower()
    model = 'opt-in' if country in MODELS['optIn'] else 'opt-out'
    return {
        'domainId': domain,
        'language': language if language in data['title'] else 'en',
        'country': country,
        'region': request.arg('region') or '',
        'consentModel': model,
        'title': text(data['title'], language),
        'description': text(data['description'], language),
        'saveLabel': text(data['saveLabel'], language),
        'groups': [{
            'id': group['id'],
            'name': text(group['name'], language),
            'alwaysActive': group.get('alwaysActive', False),
            'defaultStatus': 1 if group.get('alwaysActive') or model == 'opt-out' else 0,
            'sdkIds': group['sdkIds'],
        } for group in data['groups']],
    }


def save_receipt(request, domain):
    receipt = request.json()
    if domain_data(domain) is None:
        return base.not_found('no consent domain %s' % domain)
    if not isinstance(receipt, dict) or not receipt.get('device') or not isinstance(receipt.get('choices'), dict):
        return base.json({'error': 'a receipt needs a device and its choices'}, 400)
    RECEIPTS[(domain, receipt['device'])] = receipt
    return base.json({'saved': len(receipt['choices'])}, 201)


def receipt(request, domain, device):
    kept = RECEIPTS.get((domain, device))
    return kept if kept is not None else base.not_found('no receipt of %s' % device)


ROUTES = [('GET', r'/consent/(?P<domain>[^/]+)/categories', categories),
          ('POST', r'/consent/(?P<domain>[^/]+)/receipts', save_receipt),
          ('GET', r'/consent/(?P<domain>[^/]+)/receipts/(?P<device>[^/]+)', receipt)]
