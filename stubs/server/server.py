#!/usr/bin/env python3
"""Stand-in server for the app's start on this machine (not the real services).

It is an HTTP proxy on 127.0.0.1 that the program reaches through the JVM's standard proxy
settings (https.proxyHost / https.proxyPort / http.proxyHost / http.proxyPort, read by OkHttp
and HttpURLConnection through the default ProxySelector). A CONNECT to a host that has a folder
under data/ is answered over TLS with the certificate in tls/ (its authority is in
tls/truststore.p12, which the start command names as javax.net.ssl.trustStore); each request is
then served from the file data/<host>/<path>. Every other host is refused, so nothing leaves
this machine.

    python3 stubs/server/server.py [port]      (default port 18443)
"""
import http.server
import os
import socketserver
import ssl
import sys

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = os.path.join(HERE, 'data')
TYPES = {'.json': 'application/json', '.xml': 'application/xml', '.html': 'text/html',
         '.txt': 'text/plain', '.png': 'image/png', '.jpg': 'image/jpeg'}


def tls_context():
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(os.path.join(HERE, 'tls', 'server.pem'),
                            os.path.join(HERE, 'tls', 'server.key'))
    return context


class FileHandler(http.server.BaseHTTPRequestHandler):
    """Serves data/<host>/<path> for one host (the one of the tunnel, or of an absolute URL)."""
    protocol_version = 'HTTP/1.1'
    host = None

    def log_message(self, fmt, *args):
        sys.stderr.write('stand-in server: %s %s\n' % (self.host or '-', fmt % args))

    def target(self):
        path = self.path
        host = self.host
        if path.startswith('http://') or path.startswith('https://'):
            rest = path.split('://', 1)[1]
            host, _, path = rest.partition('/')
            host = host.split(':')[0]
            path = '/' + path
        return host, path.split('?', 1)[0].split('#', 1)[0]

    def answer(self, with_body):
        host, path = self.target()
        file = os.path.normpath(os.path.join(DATA, host or '', path.lstrip('/')))
        if not file.startswith(DATA + os.sep) or not os.path.isfile(file):
            body = b'{"error":"not found"}'
            self.send_response(404)
            self.send_header('Content-Type', 'application/json')
        else:
            with open(file, 'rb') as stream:
                body = stream.read()
            self.send_response(200)
            self.send_header('Content-Type',
                             TYPES.get(os.path.splitext(file)[1], 'application/octet-stream'))
            self.send_header('Last-Modified', self.date_time_string(int(os.path.getmtime(file))))
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        if with_body:
            self.wfile.write(body)

    def do_GET(self):
        self.answer(True)

    def do_POST(self):
        length = int(self.headers.get('Content-Length') or 0)
        if length:
            self.rfile.read(length)
        self.answer(True)

    def do_HEAD(self):
        self.answer(False)


class ProxyHandler(FileHandler):
    def do_CONNECT(self):
        host = self.path.split(':')[0]
        if not os.path.isdir(os.path.join(DATA, host)):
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
        handler = type('TunnelHandler', (FileHandler,), {'host': host})
        handler(tunnel, self.client_address, self.server)


class Server(socketserver.ThreadingMixIn, http.server.HTTPServer):
    daemon_threads = True
    allow_reuse_address = True


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18443
    server = Server(('127.0.0.1', port), ProxyHandler)
    server.tls = tls_context()
    sys.stderr.write('stand-in server: listening on 127.0.0.1:%d, data in %s\n' % (port, DATA))
    sys.stderr.flush()
    server.serve_forever()


if __name__ == '__main__':
    main()
