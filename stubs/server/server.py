#!/usr/bin/env python3
"""Stand-in server for the app's start on this machine (not the real services).

It is an HTTP proxy on 127.0.0.1 that the program reaches through the JVM's standard proxy
settings (https.proxyHost / https.proxyPort / http.proxyHost / http.proxyPort, read by OkHttp
and HttpURLConnection through the default ProxySelector). A CONNECT to a host that a service
module or a data folder answers is served over TLS with the certificate in tls/ (its authority
is in tls/truststore.p12, which the start command names as javax.net.ssl.trustStore); every
other host is refused, so nothing leaves this machine.

Each request goes to the first service module (services/*.py) whose HOSTS name its host (where
several modules name one host, to the first whose ROUTES take the path); the module's ROUTES ((method, path pattern, function), see services/base.py) compute the answer from
the request and the module's own data (data/<module>/), keeping what a request changes for the
rest of the run. A host with no module is served from the files data/<host>/<path> (S3 serves
files: the app settings). Each request is logged with its answer's status.

    python3 stubs/server/server.py [port]      (default port 18443)
"""
import http.server
import importlib
import os
import re
import socketserver
import ssl
import sys
import threading

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = os.path.join(HERE, 'data')
sys.path.insert(0, os.path.join(HERE, 'services'))
import base  # noqa: E402  (services/base.py)

TYPES = {'.json': 'application/json', '.xml': 'application/xml', '.html': 'text/html',
         '.txt': 'text/plain', '.png': 'image/png', '.jpg': 'image/jpeg'}
# one request at a time: the modules keep their state in plain dicts
LOCK = threading.Lock()


def load_services():
    services = []
    for name in sorted(os.listdir(os.path.join(HERE, 'services'))):
        if name.endswith('.py') and name != 'base.py':
            services.append(importlib.import_module(name[:-3]))
    return services


SERVICES = load_services()


def service_for(host, path=None):
    """The module that answers the host; where several name it, the first whose ROUTES take the path."""
    services = [s for s in SERVICES if base.host_matches(host, s.HOSTS)]
    taking = [s for s in services if path is not None and any(re.fullmatch(p, path) for _, p, _ in s.ROUTES)]
    return (taking or services or [None])[0]


def served(host):
    return service_for(host) is not None or os.path.isdir(os.path.join(DATA, host))


def tls_context():
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(os.path.join(HERE, 'tls', 'server.pem'),
                            os.path.join(HERE, 'tls', 'server.key'))
    return context


def from_file(host, path):
    file = os.path.normpath(os.path.join(DATA, host or '', path.lstrip('/')))
    if not file.startswith(DATA + os.sep) or not os.path.isfile(file):
        return base.not_found()
    with open(file, 'rb') as stream:
        body = stream.read()
    answer = base.Response(200, body, TYPES.get(os.path.splitext(file)[1], 'application/octet-stream'))
    answer.headers['Last-Modified'] = http.server.BaseHTTPRequestHandler.date_time_string(
        None, int(os.path.getmtime(file)))
    return answer


class Handler(http.server.BaseHTTPRequestHandler):
    """Answers the requests of one host (the one of the tunnel, or of an absolute URL)."""
    protocol_version = 'HTTP/1.1'
    host = None

    def log_message(self, fmt, *args):
        sys.stderr.write('stand-in server: %s\n' % (fmt % args))
        sys.stderr.flush()

    def log_request(self, code='-', size='-'):
        pass

    def target(self):
        path = self.path
        host = self.host
        if path.startswith('http://') or path.startswith('https://'):
            rest = path.split('://', 1)[1]
            host, _, path = rest.partition('/')
            host = host.split(':')[0]
            path = '/' + path
        return host or (self.headers.get('Host') or '').split(':')[0], path.split('#', 1)[0]

    def answer(self):
        host, target = self.target()
        length = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(length) if length else b''
        request = base.Request(self.command, host, target, dict(self.headers.items()), body)
        service = service_for(host, request.path)
        try:
            with LOCK:
                if service is not None:
                    answer = base.dispatch(service, request)
                else:
                    answer = from_file(host, request.path)
        except Exception as error:  # an answer the module could not compute: the server's fault
            self.log_message('%s failed: %r', host, error)
            answer = base.json({'error': 'stand-in server error: %s' % error}, 500)
        self.log_message('%s %s %s%s -> %d', self.command, host, request.path,
                         '?' + request.query_string if request.query_string else '', answer.status)
        self.send_response(answer.status)
        for key, value in answer.headers.items():
            self.send_header(key, value)
        self.send_header('Content-Length', str(len(answer.body)))
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(answer.body)

    do_GET = do_POST = do_PUT = do_PATCH = do_DELETE = do_HEAD = do_OPTIONS = answer


class ProxyHandler(Handler):
    def do_CONNECT(self):
        host = self.path.split(':')[0]
        if not served(host):
            self.log_message('refused %s', self.path)
            self.send_response(502)
            self.send_header('Content-Length', '0')
            self.end_headers()
            self.close_connection = True
            return
        self.send_response(200, 'Connection established')
        self.end_headers()
        self.close_connection = True
        try:
            tunnel = self.server.tls.wrap_socket(self.connection, server_side=True)
        except (ssl.SSLError, OSError) as error:
            self.log_message('TLS with %s failed: %s', host, error)
            return
        handler = type('TunnelHandler', (Handler,), {'host': host})
        handler(tunnel, self.client_address, self.server)

    def answer(self):
        host, _ = self.target()
        if not served(host):
            self.log_message('refused http://%s', host)
            self.send_response(502)
            self.send_header('Content-Length', '0')
            self.end_headers()
            return
        Handler.answer(self)

    do_GET = do_POST = do_PUT = do_PATCH = do_DELETE = do_HEAD = do_OPTIONS = answer


class Server(socketserver.ThreadingMixIn, http.server.HTTPServer):
    daemon_threads = True
    allow_reuse_address = True


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18443
    server = Server(('127.0.0.1', port), ProxyHandler)
    server.tls = tls_context()
    sys.stderr.write('stand-in server: listening on 127.0.0.1:%d, services: %s\n' % (
        port, ', '.join(s.__name__ for s in SERVICES) or 'none'))
    sys.stderr.flush()
    server.serve_forever()


if __name__ == '__main__':
    main()
