#!/usr/bin/env python3
"""Stand-in for the ad server (an ad service, not rebuilt): POST /ad answers ads/<adType>.json with
resourcesAddr and the ads' urls pointing here; GET /<name> serves res/<name>. Argument: port (8964)."""
import json, mimetypes, os, sys
from http.server import BaseHTTPRequestHandler, HTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        request = json.loads(self.rfile.read(int(self.headers['Content-Length'])))
        answer = {'setting': {'cacheExpires': '0'}, 'ads': []}
        path = os.path.join(HERE, 'ads', '%s.json' % request['ad']['adType'])
        if os.path.isfile(path):
            with open(path) as f:
                answer = json.load(f)
        addr = 'http://%s/' % self.headers['Host']
        answer['setting']['resourcesAddr'] = addr
        for ad in answer['ads']:
            ad['url'] = addr + ad['url']
        self.answer(200, 'application/json', json.dumps(answer).encode())

    def do_GET(self):
        path = os.path.join(HERE, 'res', os.path.basename(self.path))
        if not os.path.isfile(path):
            return self.answer(404, 'text/plain', b'not found')
        with open(path, 'rb') as f:
            self.answer(200, mimetypes.guess_type(path)[0] or 'application/octet-stream', f.read())

    def answer(self, code, kind, body):
        self.send_response(code)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


HTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 8964), Handler).serve_forever()
