"""Stand-in for the notice server (not the real service) that com.elvano.noticesdk's
HttpRequsetUtils talks to. Every answer is computed from the request, data/notice.json and
<state-dir>/notice_withdrawn.txt (notice ids the operator withdrew, one a line).

  /notice/resource  checks the sign; answers res.key (MD5 of the resource pack) and res.url
  /notice/pack      the resource pack: a zip of "<app_id>_<game_id>/" with placeholder images
  /notice/list      checks the sign; answers the notices that are new or changed for the client
  /notice/image     an image notice's picture (a placeholder PNG)

The sign is the MD5 of the query string (in the order HttpRequsetUtils builds it, raw values)
followed by the app key; a wrong sign or unknown app is answered with status "0".
"""
import hashlib
import io
import json
import os
import struct
import zipfile
import zlib

DATA = {}
STATE_DIR = None

# The pack's images: name -> (width, height, RGB). Colours unlike the bundled art in
# src/main/assets/noticesdk/0, so a test or a look at the window tells them apart.
PACK_IMAGES = {
    'background.png': (96, 64, (0x6a, 0x1b, 0x9a)),
    'text-background.png': (96, 64, (0xc8, 0xe6, 0xc9)),
    'tab.png': (48, 20, (0x5d, 0x40, 0x37)),
    'tab_selected.png': (48, 20, (0x2e, 0x7d, 0x32)),
    'close.png': (48, 20, (0x00, 0x83, 0x8f)),
    'gamebackground.png': (96, 64, (0x88, 0x0e, 0x4f)),
    'delete.png': (24, 24, (0x15, 0x65, 0xc0)),
}


def setup(data_dir, state_dir):
    global STATE_DIR
    with open(os.path.join(data_dir, 'notice.json'), encoding='utf-8') as f:
        DATA.update(json.load(f))
    STATE_DIR = state_dir


def png(width, height, rgb):
    """A plain RGB PNG of one colour with a darker 2-pixel border."""
    dark = tuple(c // 2 for c in rgb)
    rows = b''
    for y in range(height):
        row = b'\0'
        for x in range(width):
            edge = x < 2 or y < 2 or x >= width - 2 or y >= height - 2
            row += bytes(dark if edge else rgb)
        rows += row

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b''))


def pack(app_id, game_id):
    """The resource pack's bytes; the same for the same app and game, so its key stays."""
    out = io.BytesIO()
    with zipfile.ZipFile(out, 'w', zipfile.ZIP_DEFLATED) as z:
        folder = '%s_%s/' % (app_id, game_id)
        z.writestr(zipfile.ZipInfo(folder, (2024, 1, 1, 0, 0, 0)), b'')
        for name, (w, h, rgb) in sorted(PACK_IMAGES.items()):
            z.writestr(zipfile.ZipInfo(folder + name, (2024, 1, 1, 0, 0, 0)), png(w, h, rgb))
    return out.getvalue()


def answer(status, msg, data=None):
    body = {'status': status, 'msg': msg}
    if data is not None:
        body['data'] = data
    return 200, 'application/json', json.dumps(body, ensure_ascii=False)


def check_sign(request, names):
    """The app of a correctly signed request, or None."""
    q = request.query
    app = DATA['apps'].get(q.get('app_id', ''))
    if app is None or app['game_id'] != q.get('game_id'):
        return None
    signed = '&'.join('%s=%s' % (n, q.get(n, '')) for n in names) + app['app_key']
    if hashlib.md5(signed.encode('utf-8')).hexdigest() != q.get('sign', '').lower():
        return None
    return app


def resource(request):
    if check_sign(request, ['app_id', 'device_id', 'game_id', 'lang']) is None:
        return answer('0', 'sign error or unknown app')
    q = request.query
    key = hashlib.md5(pack(q['app_id'], q['game_id'])).hexdigest()
    url = '%s/notice/pack?app_id=%s&game_id=%s' % (request.base_url, q['app_id'], q['game_id'])
    return answer('1', 'ok', {'res': {'key': key, 'url': url}})


def pack_file(request):
    q = request.query
    app = DATA['apps'].get(q.get('app_id', ''))
    if app is None or app['game_id'] != q.get('game_id'):
        return 404, 'text/plain', 'no such pack'
    return 200, 'application/zip', pack(q['app_id'], q['game_id'])


def withdrawn():
    path = os.path.join(STATE_DIR, 'notice_withdrawn.txt')
    if not os.path.isfile(path):
        return set()
    with open(path, encoding='utf-8') as f:
        return {line.strip() for line in f if line.strip()}


def notice_list(request):
    if check_sign(request, ['app_id', 'device_id', 'game_id', 'lang', 'notice_ids', 'op_id']) is None:
        return answer('0', 'sign error or unknown app')
    lang = DATA['langs'].get(request.query['lang'])
    if lang is None:
        return answer('0', 'unknown lang')
    gone = withdrawn()
    current = [n for n in lang['notices'] if n['id'] not in gone]
    # What the client holds: "id,time|id,time".
    held = {}
    for entry in request.query.get('notice_ids', '').split('|'):
        if ',' in entry:
            nid, time = entry.split(',', 1)
            held[nid] = time
    keep, send = [], []
    for n in current:
        if held.get(n['id']) == n['updatetime']:
            keep.append(n['id'])
        else:
            n = {k: v for k, v in n.items() if k != 'image_colour'}
            n['content'] = dict(n['content'])
            if n['type'] == '2':
                n['content']['imageUrl'] = '%s/notice/image?id=%s&t=%s' % (request.base_url, n['id'], n['updatetime'])
            send.append(n)
    data = {'ids': '|'.join(keep), 'orientation': DATA['orientation'], 'notice': send,
            'text': lang['text'], 'tabs': lang['tabs']}
    return answer('1', 'ok', data)


def image(request):
    for lang in DATA['langs'].values():
        for n in lang['notices']:
            if n['id'] == request.query.get('id') and n['type'] == '2':
                rgb = bytes.fromhex(n['image_colour'])
                return 200, 'image/png', png(160, 200, tuple(rgb))
    return 404, 'text/plain', 'no such image'


ROUTES = {
    '/notice/resource': resource,
    '/notice/pack': pack_file,
    '/notice/list': notice_list,
    '/notice/image': image,
}
