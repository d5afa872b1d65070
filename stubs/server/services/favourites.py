"""Stand-in of the GraphQL favourites service (not the real service): the four operations that the
app's favourites code sends to /graphql (the favourites list, a batch push, a single push and a
removal), kept per member for the run.

The member is the one whose access token the request carries in its variables (`token.token` or
`securityToken.token`, as the app builds them); a token that no sign-in issued names nobody and is
refused with 401. Each answer holds only the fields that the query selects, as GraphQL does. The
favourite ids are made here, one number a member; the legacy id of a favourite is its entity id.
"""
import re
import sys
import time

import base

HOSTS = ['graphql.service.example', 'graphql-qa.service.example']

# member id -> list of favourites {Favorite_Id, Entity_Id, Entity_Id_Type, Legacy_Id, Date}
FAVOURITES = {}
NEXT_ID = {}


def _log(member, what):
    """A line in the server's log: the operation and the member's favourites after it."""
    kept = ', '.join(f['Entity_Id'] for f in FAVOURITES.get(member['id'], [])) or 'none'
    sys.stderr.write('stand-in server: favourites of %s: %s; kept: %s\n' % (member['email'], what, kept))


def _token(variables):
    for key in ('token', 'securityToken'):
        value = variables.get(key)
        if isinstance(value, dict) and value.get('token'):
            return value['token']
    return None


def _selection(query, field):
    """The field names that the query selects under `field` (the innermost braces after it)."""
    match = re.search(field + r'\s*(\([^)]*\))?\s*\{([^{}]*(\{[^{}]*\})?[^{}]*)\}', query)
    if not match:
        return []
    inner = match.group(2)
    nested = re.search(r'\{([^{}]*)\}', inner)
    return (nested.group(1) if nested else inner).split()


def _pick(favourite, names):
    return {name: favourite.get(name) for name in names}


def _add(member, entry):
    favourites = FAVOURITES.setdefault(member['id'], [])
    for favourite in favourites:
        if (favourite['Entity_Id'] == entry.get('Entity_Id')
                and favourite['Entity_Id_Type'] == entry.get('Entity_Id_Type')):
            return favourite
    NEXT_ID[member['id']] = NEXT_ID.get(member['id'], 0) + 1
    favourite = {'Favorite_Id': 'fav-%s-%d' % (member['id'], NEXT_ID[member['id']]),
                 'Entity_Id': entry.get('Entity_Id'),
                 'Entity_Id_Type': str(entry.get('Entity_Id_Type') or 'EVENT').upper(),
                 'Legacy_Id': entry.get('Entity_Id'),
                 'Date': int(time.time())}
    favourites.append(favourite)
    return favourite


def graphql(request):
    body = request.json() or {}
    query = body.get('query') or ''
    variables = body.get('variables') or {}
    member = base.member_for(_token(variables))
    if member is None:
        return base.json({'errors': [{'message': 'the security token names no member'}]}, 401)

    if 'trackingFavoritePushBatchV2' in query:
        names = _selection(query, 'trackingFavoritePushBatchV2')
        pushed = [_add(member, entry) for entry in variables.get('favorite') or []
                  if isinstance(entry, dict) and entry.get('Entity_Id')]
        _log(member, 'added %s' % ', '.join(f['Entity_Id'] for f in pushed))
        return {'data': {'trackingFavoritePushBatchV2': [_pick(f, names) for f in pushed]}}

    if 'trackingFavoritePushV2' in query:
        entry = variables.get('favorite') or {}
        if not entry.get('Entity_Id'):
            return {'data': {'trackingFavoritePushV2': None},
                    'errors': [{'message': 'Entity_Id is required'}]}
        names = _selection(query, 'trackingFavoritePushV2')
        added = _add(member, entry)
        _log(member, 'added %s' % added['Entity_Id'])
        return {'data': {'trackingFavoritePushV2': _pick(added, names)}}

    if 'trackingFavoriteRemoveV2' in query:
        favourites = FAVOURITES.get(member['id'], [])
        found = next((f for f in favourites if f['Favorite_Id'] == variables.get('favoriteID')), None)
        if found is None:
            return {'data': {'trackingFavoriteRemoveV2': None},
                    'errors': [{'message': 'no favourite %s' % variables.get('favoriteID')}]}
        favourites.remove(found)
        _log(member, 'removed %s' % found['Entity_Id'])
        names = _selection(query, 'trackingFavoriteRemoveV2')
        return {'data': {'trackingFavoriteRemoveV2': _pick(found, names)}}

    if 'trackingFavoritesV2' in query:
        limit = variables.get('limit') or 200
        names = _selection(query, 'trackingFavoritesV2')
        items = FAVOURITES.get(member['id'], [])[:int(limit)]
        return {'data': {'trackingFavoritesV2': {'items': [_pick(f, names) for f in items]}}}

    return {'errors': [{'message': 'unknown operation'}]}


ROUTES = [('POST', r'/graphql', graphql)]
