#!/usr/bin/env python3
"""Links the source files that build/sources.txt names (folders or files under src/main/java,
one a line, '#' comments; '-path' leaves a folder or file out again) into one source root.
usage: sources.py <sources.txt> <src/main/java> <out dir>"""
import os, shutil, sys
listing, src, out = sys.argv[1:4]
take, leave = [], []
for line in open(listing):
    line = line.split('#', 1)[0].strip().rstrip('/')
    if line:
        (leave if line.startswith('-') else take).append(line.lstrip('-').strip())
def under(rel, roots):
    return any(rel == r or rel.startswith(r + '/') for r in roots)
shutil.rmtree(out, ignore_errors=True)
n = 0
for root, _, files in os.walk(src):
    for f in files:
        if not f.endswith(('.kt', '.java')): continue
        rel = os.path.relpath(os.path.join(root, f), src).replace(os.sep, '/')
        if under(rel, take) and not under(rel, leave):
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.abspath(os.path.join(root, f)), dst)
            n += 1
print('sources: %d files from %s' % (n, listing))
