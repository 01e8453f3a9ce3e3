#!/usr/bin/env python3
"""Stand-in for the app's content and account server, which can't be had.

A small working replacement written from the app's callers only (dataaccess.JsonPlaceHolderApi
and access.Api), for running the app and its tests on this machine. It is not the real server.

  GET  {FinalApi,Compre}/public/<endpoint>/<id>
       endpoint: thingstut, thingsexams, languageexams, treastut, treasureexams, comprehen.
       Needs an "Authorization: Basic <base64 of user:password>" header (401 without one).
       Answers the JSON array of rows stored in data/<endpoint>/<id>.json, or [] when none.
  POST FinalApi/public/versioncheck  (form field version)
       200 {"error": false, ...} when version is the current one (env STUB_VERSION, 2.7);
       202 {"error": true, ...} for any other version, which the app sends to the store page.
  POST FinalApi/public/userlogin
       A licence check: always refuses, 202 {"error": true, ...}.
  Anything else: 404.

Usage: python3 stubs/server.py [port]   (or env STUB_PORT; default 18089; listens on 127.0.0.1)
"""

import base64
import binascii
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
ENDPOINTS = ("thingstut", "thingsexams", "languageexams", "treastut", "treasureexams", "comprehen")
ROOTS = ("/FinalApi/public/", "/Compre/public/")
VERSION = os.environ.get("STUB_VERSION", "2.7")


def has_basic_auth(header):
    scheme, _, token = (header or "").partition(" ")
    if scheme.lower() != "basic":
        return False
    try:
        return ":" in base64.b64decode(token.strip(), validate=True).decode("utf-8")
    except (binascii.Error, UnicodeDecodeError):
        return False


def rows(endpoint, id_):
    path = os.path.join(DATA, endpoint, id_ + ".json")
    if not os.path.isfile(path):
        return []
    with open(path, encoding="utf-8") as f:
        return json.load(f)


class Handler(BaseHTTPRequestHandler):

    def route(self):
        path = self.path.split("?", 1)[0]
        for root in ROOTS:
            if path.startswith(root):
                return root, path[len(root):].strip("/").split("/")
        return None, None

    def send_json(self, status, body):
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        _, parts = self.route()
        if not parts or len(parts) != 2 or parts[0] not in ENDPOINTS or not parts[1].isdigit():
            return self.send_json(404, {"error": True, "message": "Not found"})
        if not has_basic_auth(self.headers.get("Authorization")):
            return self.send_json(401, {"error": True, "message": "Authorization required"})
        self.send_json(200, rows(parts[0], str(int(parts[1]))))

    def do_POST(self):
        root, parts = self.route()
        length = int(self.headers.get("Content-Length") or 0)
        form = parse_qs(self.rfile.read(length).decode("utf-8"))
        if root != "/FinalApi/public/" or not parts or len(parts) != 1:
            return self.send_json(404, {"error": True, "message": "Not found"})
        if parts[0] == "versioncheck":
            if form.get("version", [""])[0].strip() == VERSION:
                return self.send_json(200, {"error": False, "message": "Version is current"})
            return self.send_json(202, {"error": True, "message": "Please update the app"})
        if parts[0] == "userlogin":
            return self.send_json(202, {"error": True, "message": "Licence not valid"})
        self.send_json(404, {"error": True, "message": "Not found"})

    def log_message(self, fmt, *args):
        sys.stderr.write("stub server: " + (fmt % args) + "\n")


def main():
    port = int(sys.argv[1] if len(sys.argv) > 1 else os.environ.get("STUB_PORT", "18089"))
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    sys.stderr.write("stub server: listening on 127.0.0.1:%d (version %s)\n" % (port, VERSION))
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
