#!/usr/bin/env python3
"""Links the resources of the project and of all unpacked AARs with Debian's aapt2 for Robolectric.
usage: android-res.py <target/android> <android-all.jar> <app package> <gen-src dir> <test-classes dir> <AndroidManifest.xml> <res dir> <java src dir> [application id]
 - copies every AAR's res/ to <target/android>/res-src, less the folders for API levels past the
   -I platform's (Debian's framework-res.apk, API 29), rewriting what aapt v1 does not know
   (<id name=..> tags -> <item type="id">, aapt2 <macro> definitions inlined)
 - aapt2 compile, then link -> <target/android>/resources.ap_ + R.txt (final ids)
 - the project's res dir comes first; the committed R.java files under <java src dir> stay the
   project's R classes: a stable-ids file made from them pins aapt2 to their ids
   (--stable-ids), and no R class is written for their packages
 - writes, for every AAR with an R.txt, an R.java in its package holding only that library's
   symbols with the final ids (as AGP does)
 - the application id, where given, is the package of the linked manifest and of the one that
   Robolectric reads (aapt2 --rename-manifest-package); the resources and R classes keep theirs
 - writes <test-classes>/com/android/tools/test_config.properties for Robolectric"""
import os, re, shutil, subprocess, sys
out, android_jar, app_pkg, gen, test_classes = sys.argv[1:6]
aars = os.path.join(out, 'aars'); src = os.path.join(out, 'res-src')
shutil.rmtree(src, ignore_errors=True); shutil.rmtree(gen, ignore_errors=True)
libs = []
# the -I platform's attributes: a styleable that names a later one drops it
dump = subprocess.run(['aapt', 'dump', 'resources', android_jar], capture_output=True, text=True).stdout
platform_attrs = set(re.findall(r'spec resource 0x\w+ android:attr/(\w+)', dump))
for name in sorted(os.listdir(aars)):
    d = os.path.join(aars, name)
    m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read()) if os.path.exists(os.path.join(d, 'AndroidManifest.xml')) else None
    if not m: continue
    pkg = m.group(1); res = os.path.join(d, 'res'); dst = None
    if os.path.isdir(res) and any(os.scandir(res)):
        dst = os.path.join(src, name, 'res'); shutil.copytree(res, dst)
        # the -I platform is Debian's framework-res.apk (API 29): drop what needs a later one
        for q in os.listdir(dst):
            v = re.search(r'-v(\d+)(?:-|$)', q)
            if v and int(v.group(1)) > 29: shutil.rmtree(os.path.join(dst, q))
        macros = {}
        xmls = [os.path.join(r, f) for r, _, fs in os.walk(dst) for f in fs if f.endswith('.xml')]
        for p in xmls:
            t = open(p, encoding='utf-8').read()
            for mm in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t): macros[mm.group(1)] = mm.group(2).strip()
        for p in xmls:
            t = open(p, encoding='utf-8').read(); o = t
            t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', t)
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
            for _ in range(3):
                t = re.sub(r'@macro/([\w.]+)', lambda mm: macros.get(mm.group(1), mm.group(0)), t)
            # aapt2 accepts forward references to ids declared later in a layout; aapt v1 needs @+id
            if os.sep + 'layout' in p or os.sep + 'menu' in p or os.sep + 'xml' in p:
                t = re.sub(r'"@id/', '"@+id/', t)
            # aapt v1 rejects a format on a framework attr and a percentage in <dimen>
            t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
            t = re.sub(r'<dimen name="([^"]+)">([-\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            # aapt v1 rejects an attr listed twice in one declare-styleable
            def dedupe(mm):
                seen = set(); lines = []
                for a in re.findall(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', mm.group(2), re.S):
                    n = re.search(r'name="([^"]+)"', a).group(1)
                    if n.startswith('android:') and n[8:] not in platform_attrs: continue
                    if n not in seen: seen.add(n); lines.append(a)
                return mm.group(1) + '\n'.join(lines) + mm.group(3)
            t = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', dedupe, t, flags=re.S)
            if t != o: open(p, 'w', encoding='utf-8').write(t)
    rtxt = os.path.join(d, 'R.txt')
    libs.append((pkg, dst, rtxt if os.path.exists(rtxt) else None))
manifest = os.path.join(out, 'AndroidManifest.xml')
if len(sys.argv) > 6 and os.path.exists(sys.argv[6]): shutil.copy(sys.argv[6], manifest)
else: open(manifest, 'w').write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="%s">\n'
    '  <application android:theme="@style/Theme.AppCompat.Light.DarkActionBar"/>\n</manifest>\n' % app_pkg)
res_dir, java_src = sys.argv[7], sys.argv[8]
# the committed R classes: (type, field) -> id, and their packages
pinned, r_pkgs = {}, set()
for root, _, fs in os.walk(java_src):
    if 'R.java' not in fs: continue
    t = open(os.path.join(root, 'R.java'), encoding='utf-8').read()
    m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
    if m: r_pkgs.add(m.group(1))
    parts = re.split(r'static\s+final\s+class\s+(\w+)', t)
    for typ, body in zip(parts[1::2], parts[2::2]):
        if typ == 'styleable': continue
        for f in re.finditer(r'static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', body):
            pinned[(typ, f.group(1))] = int(f.group(2), 0)
# real names of styles (R turns their dots into underscores)
style_names = {}
for d in [res_dir] + [dst for _, dst, _ in libs if dst]:
    for root, _, fs in os.walk(d):
        for f in fs:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                for t, n in re.findall(r'<(style|string)\s+name="([^"]+)"', open(os.path.join(root, f), encoding='utf-8').read()):
                    style_names[(t, n.replace('.', '_'))] = n
# aapt v1 insists that attr is the package's first type, which the committed ids (attr 0x7f04) are
# not: Debian's aapt2 (same package) links instead, pinned to those ids by --stable-ids
aapt2 = '/usr/lib/android-sdk/build-tools/debian/aapt2'
compiled = os.path.join(out, 'res-compiled'); shutil.rmtree(compiled, ignore_errors=True); os.makedirs(compiled)
def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr); sys.exit(r.returncode)
flats = []
for i, d in enumerate([dst for _, dst, _ in libs if dst] + [res_dir]):
    if os.path.isdir(d) and any(os.scandir(d)):
        z = os.path.join(compiled, '%03d.zip' % i); run([aapt2, 'compile', '--dir', d, '-o', z]); flats.append(z)
ids = os.path.join(out, 'stable-ids.txt')
with open(ids, 'w') as f:
    for (typ, name), v in sorted(pinned.items(), key=lambda kv: kv[1]):
        f.write('%s:%s/%s = 0x%08x\n' % (app_pkg, typ, style_names.get((typ, name), name), v))
cmd = [aapt2, 'link', '-o', os.path.join(out, 'resources.ap_'), '-I', android_jar, '--manifest', manifest,
       '--stable-ids', ids, '--auto-add-overlay', '--no-version-vectors', '--output-text-symbols', os.path.join(out, 'R.txt')]
for z in flats: cmd += ['-R', z]
app_id = sys.argv[9] if len(sys.argv) > 9 else app_pkg
if app_id != app_pkg: cmd += ['--rename-manifest-package', app_id]
assets_dir = os.path.join(os.path.dirname(res_dir), 'assets')
if os.path.isdir(assets_dir): cmd += ['-A', assets_dir]
run(cmd)
# final symbol table
final = {}
for line in open(os.path.join(out, 'R.txt')):
    p = line.split(None, 3)
    if len(p) == 4: final[(p[1], p[2])] = (p[0], p[3].strip())
# a styleable entry of a platform attribute newer than the -I platform (dropped above) keeps its
# R field: it indexes an id that no attribute has, so the library reads its default there
for _, _, rtxt in libs:
    if not rtxt: continue
    for line in open(rtxt):
        p = line.split(None, 3)
        if len(p) < 4 or p[1] != 'styleable' or p[0] != 'int' or ('styleable', p[2]) in final: continue
        # the styleable is the longest prefix before a '_' that names an int[] of the table
        cuts = [i for i in range(len(p[2]) - 1, 0, -1) if p[2][i] == '_']
        parent = next((p[2][:i] for i in cuts if final.get(('styleable', p[2][:i]), ('',))[0] == 'int[]'), None)
        if not parent: continue
        vals = [v.strip() for v in final[('styleable', parent)][1].strip('{} ').split(',') if v.strip()]
        final[('styleable', parent)] = ('int[]', '{ %s }' % ', '.join(vals + ['0x7fffffff']))
        final[('styleable', p[2])] = ('int', str(len(vals)))
def write_r(pkg, keys):
    d = os.path.join(gen, *pkg.split('.')); os.makedirs(d, exist_ok=True)
    by = {}
    for k in keys:
        if k in final: by.setdefault(k[0], []).append(k)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % pkg)
        for typ in sorted(by):
            f.write('  public static final class %s {\n' % typ)
            for k in by[typ]:
                jt, v = final[k]
                f.write('    public static %s%s %s = %s;\n' % ('final ' if jt == 'int' else '', jt, k[1], v.replace('{', 'new int[] {') if jt == 'int[]' else v))
            f.write('  }\n')
        f.write('}\n')
done = set(r_pkgs)
for k, v in pinned.items():
    if k in final and int(final[k][1], 0) != v: print('android-res: %s/%s is 0x%08x, not 0x%08x' % (k[0], k[1], int(final[k][1], 0), v))
for pkg, _, rtxt in libs:
    if not rtxt or pkg in done: continue
    done.add(pkg)
    keys = []
    for line in open(rtxt):
        p = line.split(None, 3)
        if len(p) >= 3: keys.append((p[1], p[2]))
    write_r(pkg, keys)
# the manifest that Robolectric reads, under the application id (class names made whole first)
app_manifest = os.path.join(out, 'AndroidManifest-app.xml')
t = re.sub(r'(android:name=")\.', r'\g<1>%s.' % app_pkg, open(manifest).read())
open(app_manifest, 'w').write(t.replace('package="%s"' % app_pkg, 'package="%s"' % app_id, 1))
cfg = os.path.join(test_classes, 'com', 'android', 'tools'); os.makedirs(cfg, exist_ok=True)
open(os.path.join(cfg, 'test_config.properties'), 'w').write(
    'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' % (
        os.path.abspath(os.path.join(out, 'resources.ap_')), os.path.abspath(app_manifest), app_pkg))
print('android-res: %d libraries, %d R classes, %d symbols' % (len(libs), len(done), len(final)))
