#!/usr/bin/env python3
"""Stand-in server for the servers this bundle talks to (order, login verify, notice and
analytics report). Not the real services: each part's module below answers its paths,
computing every answer from the request and the small data files in data/.

    python3 stubs/server/server.py [--port 8960] [--state-dir stubs/server/state]

It prints "listening on http://127.0.0.1:PORT" once it is ready (--port 0 picks a free port).
Files that it writes while it runs (such as received reports) go to --state-dir.
"""
import argparse
import glob
import importlib
import os
import sys
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
DATA_DIR = os.path.join(HERE, 'data')
# One module per server that the bundle talks to, named routes_*.py beside this file. Each has
# setup(data_dir, state_dir) and ROUTES = {path: handler}; a handler takes a Request and returns
# (status, content type, body as str or bytes).
MODULES = sorted(os.path.basename(p)[:-3] for p in glob.glob(os.path.join(HERE, 'routes_*.py')))


class Request:
    """What a handler gets: method, path, query (dict of first values), headers, body bytes."""

    def __init__(self, handler, body):
        url = urllib.parse.urlsplit(handler.path)
        self.method = handler.command
        self.path = url.path
        self.raw_query = url.query
        self.query = {k: v[0] for k, v in urllib.parse.parse_qs(url.query, keep_blank_values=True).items()}
        self.headers = handler.headers
        self.body = body
        self.base_url = 'http://%s:%d' % handler.server.server_address[:2]

    def form(self):
        """The body read as application/x-www-form-urlencoded."""
        return {k: v[0] for k, v in urllib.parse.parse_qs(self.body.decode('utf-8'), keep_blank_values=True).items()}


class Handler(BaseHTTPRequestHandler):
    routes = {}

    def _serve(self):
        length = int(self.headers.get('Content-Length') or 0)
        request = Request(self, self.rfile.read(length) if length else b'')
        route = self.routes.get(request.path)
        if route is None:
            status, content_type, body = 404, 'text/plain', b'not found'
        else:
            status, content_type, body = route(request)
            if isinstance(body, str):
                body = body.encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    do_GET = _serve
    do_POST = _serve

    def log_message(self, fmt, *args):
        sys.stderr.write('stub-server: %s\n' % (fmt % args))


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument('--port', type=int, default=8960)
    parser.add_argument('--state-dir', default=os.path.join(HERE, 'state'))
    args = parser.parse_args()
    os.makedirs(args.state_dir, exist_ok=True)
    sys.path.insert(0, HERE)
    for name in MODULES:
        module = importlib.import_module(name)
        module.setup(DATA_DIR, args.state_dir)
        Handler.routes.update(module.ROUTES)
    server = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    print('listening on http://127.0.0.1:%d' % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == '__main__':
    main()
