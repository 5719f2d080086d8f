"""Stand-in for the game framework's order and login-verify servers (not the real ones).

/framework/order  (form: plugin, productid, amount in yuan, roleid, serverid, ...): a new order
                  id for each request and the product's relpid (its id at the channel, which is
                  the product id); each order is kept in STATE/framework_orders.jsonl.
/framework/verify (form: token, osdktoken): the token is base64 JSON whose "data" is the
                  channel's login message in base64; answers osdk_ticket (base64 JSON with the
                  user_id named in that message) and data: empty, or {"uid": ...} for a user that
                  data/framework_migrated_users.json marks as migrated.
Every answer is JSON with "code": 1 on success, 0 with "msg" when the request can't be served.
"""
import base64
import binascii
import itertools
import json
import os
import threading
import time

_migrated = {}
_orders_file = None
_lock = threading.Lock()
_seq = itertools.count(1)


def setup(data_dir, state_dir):
    global _migrated, _orders_file
    with open(os.path.join(data_dir, 'framework_migrated_users.json'), encoding='utf-8') as f:
        _migrated = json.load(f)
    _orders_file = os.path.join(state_dir, 'framework_orders.jsonl')


def _answer(obj):
    return 200, 'application/json', json.dumps(obj)


def _failed(msg):
    return _answer({'code': 0, 'msg': msg})


def order(request):
    form = request.form()
    product_id = form.get('productid', '')
    amount = form.get('amount', '')
    if not product_id or not amount.isdigit() or int(amount) <= 0:
        return _failed('productid and a positive amount are required')
    with _lock:
        order_id = '%s%04d' % (time.strftime('%Y%m%d%H%M%S'), next(_seq))
        record = dict(form, orderid=order_id)
        with open(_orders_file, 'a', encoding='utf-8') as f:
            f.write(json.dumps(record, ensure_ascii=False) + '\n')
    return _answer({'code': 1, 'msg': 'ok', 'orderid': order_id, 'relpid': product_id})


def verify(request):
    try:
        token = json.loads(base64.b64decode(request.form().get('token', ''), validate=True))
        login_msg = json.loads(base64.b64decode(token['data'], validate=True))
        user = str(login_msg['user_id'])
    except (ValueError, binascii.Error, KeyError, TypeError):
        return _failed('token unreadable or names no user')
    if not user:
        return _failed('token names no user')
    ticket = json.dumps({'user_id': user, 'isdebug': token.get('isdebug', '')})
    migrated = _migrated.get(user)
    return _answer({'code': 1, 'msg': 'ok',
                    'osdk_ticket': base64.b64encode(ticket.encode('utf-8')).decode('ascii'),
                    'data': {'uid': migrated} if migrated else ''})


ROUTES = {'/framework/order': order, '/framework/verify': verify}
