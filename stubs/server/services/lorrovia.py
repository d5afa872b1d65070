"""Stand-in of the feedback forms service (not the real service): the forms and what is sent.

GET /v1/forms/<id> answers a form of data/lorrovia/forms.json (404 for any other id).
POST /v1/forms/<id>/submissions takes {"answers": {field id: text}}: an answer to a field the form
has not, or a required field left empty, is refused (422); otherwise the answers are kept (for
the rest of the run, numbered) and the form's thank-you message is the reply.
GET /v1/forms/<id>/submissions answers the answers kept for the form.
"""
import base

HOSTS = ['forms.lorrovia.example']

FORMS = base.load('lorrovia', 'forms.json')
SUBMISSIONS = {}   # form id -> [answers]


def form(request, id):
    found = FORMS.get(id)
    if found is None:
        return base.not_found('no form %s' % id)
    return {k: v for k, v in found.items() if k != 'thankYouMessage'}


def submit(request, id):
    found = FORMS.get(id)
    if found is None:
        return base.not_found('no form %s' % id)
    answers = (request.json() or {}).get('answers')
    if not isinstance(answers, dict):
        return base.json({'error': 'answers are required'}, 400)
    fields = {f['id']: f for f in found['fields'] if 'id' in f}
    unknown = [k for k in answers if k not in fields]
    missing = [k for k, f in fields.items() if f.get('required') and not str(answers.get(k) or '').strip()]
    wrong = [k for k, v in answers.items() if k in fields and v and 'options' in fields[k]
             and v not in fields[k]['options']]
    if unknown or missing or wrong:
        return base.json({'error': 'answers not valid', 'unknown': unknown, 'missing': missing,
                          'notAnOption': wrong}, 422)
    kept = SUBMISSIONS.setdefault(id, [])
    kept.append(answers)
    return base.json({'submission': len(kept), 'message': found['thankYouMessage']}, 201)


def submissions(request, id):
    if id not in FORMS:
        return base.not_found('no form %s' % id)
    return {'submissions': SUBMISSIONS.get(id, [])}


ROUTES = [('GET', r'/v1/forms/(?P<id>[^/]+)', form),
          ('POST', r'/v1/forms/(?P<id>[^/]+)/submissions', submit),
          ('GET', r'/v1/forms/(?P<id>[^/]+)/submissions', submissions)]
