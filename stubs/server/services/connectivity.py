"""Stand-in of the network's connectivity check (not the real service): the empty 204 answer that
a device on a working network gets, which the app's reachability check waits for."""
import base

HOSTS = ['clients3.google.com']


def generate_204(request):
    return base.empty()


ROUTES = [('GET', r'/generate_204', generate_204)]
