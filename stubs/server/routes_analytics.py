"""Stand-in for the analytics report server (domestic and foreign addresses); not the real one.

POST /analytics/report or /analytics/foreign/report with the JSON body
{"device": {...}, "events": [{"rowId", "eventId", "eventLabel", "description", "stack", "extra"}]}.
Each event is checked (a whole-number rowId, a non-empty eventId and eventLabel, strings for the
rest); the accepted ones are appended, one JSON line each with the address's region and the
device, to analytics_events.jsonl in the state folder. The answer: {"accepted": n, "ids": [rowIds]}.
"""
import json
import os
import threading

_lock = threading.Lock()
_events_file = None


def setup(data_dir, state_dir):
    global _events_file
    _events_file = os.path.join(state_dir, 'analytics_events.jsonl')


def _valid(event):
    if not isinstance(event, dict) or type(event.get('rowId')) is not int:
        return False
    if not all(isinstance(event.get(k), str) and event[k] for k in ('eventId', 'eventLabel')):
        return False
    return all(isinstance(event.get(k), str) for k in ('description', 'stack', 'extra'))


def _report(region):
    def handle(request):
        if request.method != 'POST':
            return 405, 'application/json', json.dumps({'error': 'POST only'})
        try:
            body = json.loads(request.body.decode('utf-8'))
        except ValueError:
            return 400, 'application/json', json.dumps({'error': 'body is not JSON'})
        if not isinstance(body, dict) or not isinstance(body.get('device'), dict) \
                or not isinstance(body.get('events'), list):
            return 400, 'application/json', json.dumps({'error': 'device and events are required'})
        accepted = [e for e in body['events'] if _valid(e)]
        with _lock, open(_events_file, 'a', encoding='utf-8') as f:
            for event in accepted:
                f.write(json.dumps(dict(event, region=region, device=body['device']), ensure_ascii=False) + '\n')
        return 200, 'application/json', json.dumps({'accepted': len(accepted),
                                                    'ids': [e['rowId'] for e in accepted]})
    return handle


ROUTES = {
    '/analytics/report': _report('domestic'),
    '/analytics/foreign/report': _report('foreign'),
}
