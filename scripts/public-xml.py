#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: each app resource that exists, pinned to its R.java value.
Run after adding or removing a resource (from the project folder): python3 scripts/public-xml.py ."""
import os, re, sys
root = sys.argv[1] if len(sys.argv) > 1 else '.'
res = os.path.join(root, 'src/main/res')
rjava = open(os.path.join(root, 'src/main/java/com/gartarel/allphonkmusic/R.java')).read()
R = {}
for m in re.finditer(r'static final class (\w+) \{(.*?)private \1\(\)', rjava, re.S):
    for f in re.finditer(r'int (\w+) = (-?\d+);', m.group(2)):
        R[(m.group(1), f.group(1))] = int(f.group(2)) & 0xffffffff
defined = set()
ids = set()
for d in sorted(os.listdir(res)):
    base = d.split('-')[0]
    for fn in sorted(os.listdir(os.path.join(res, d))):
        path = os.path.join(res, d, fn)
        text = open(path, errors='ignore').read() if fn.endswith('.xml') else ''
        ids.update(re.findall(r'@\+id/(\w+)', text))
        if base == 'values':
            if fn == 'public.xml':
                continue
            for tag, name in re.findall(r'<(string|color|dimen|style|string-array|integer-array|array|bool|integer|declare-styleable)\s+name="([\w.]+)"', text):
                t = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
                defined.add((t, name.replace('.', '_')))
            for t, name in re.findall(r'<item\s+type="(\w+)"\s+name="(\w+)"', text):
                defined.add((t, name))
        else:
            defined.add((base, os.path.splitext(fn.replace('.9.png', '.png'))[0]))
for i in ids:
    defined.add(('id', i))
app_defined = set(defined)
# names that a library defines too: the app's R.java value must win, so they are pinned as well
rtxt = os.path.join(root, 'target/aapt/R.txt')
if os.path.exists(rtxt):
    for line in open(rtxt):
        p = line.split()
        if len(p) >= 3 and p[0] == 'int' and p[1] != 'styleable':
            defined.add((p[1], p[2]))
for (t, n) in list(R):
    if t == 'id':
        defined.add((t, n))
for extra in ('rew', 'fwd'):
    defined.add(('id', extra))
out = ['<?xml version="1.0" encoding="utf-8"?>',
       '<!-- Pins each app resource to its value in the committed R.java (written by hand-kept R, not by aapt). -->',
       '<resources>']
styles = {}
for m in re.finditer(r'<style\s+name="([\w.]+)"', '\n'.join(open(os.path.join(res, d, f)).read() for d in os.listdir(res) if d.startswith('values') for f in os.listdir(os.path.join(res, d)) if f.endswith('.xml') and f != 'public.xml')):
    styles[m.group(1).replace('.', '_')] = m.group(1)
missing = []
for (t, n), v in sorted(R.items(), key=lambda kv: kv[1]):
    if (t, n) not in defined:
        missing.append(t + '/' + n)
        continue
    name = styles.get(n, n) if t == 'style' else n
    out.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, name, v))
out.append('</resources>')
open(os.path.join(res, 'values/public.xml'), 'w').write('\n'.join(out) + '\n')
print('public.xml: %d pinned, %d R.java names without a resource' % (len(out) - 4, len(missing)))
extra = sorted(x for x in app_defined if x not in R and x[0] != 'styleable')
if extra:
    print('resources not in R.java:', extra)
