#!/usr/bin/env python3
"""Writes src/main/res/values/ids.xml (the ids the layouts use) and public.xml: every resource under src/main/res (and DragSortListView's
attrs) pinned to the id the committed R.java gives it. Run from the checkout after adding resources."""
import os, re, sys
r = open('src/main/java/cn/gov/telnebex/R.java', encoding='utf-8').read()
ids, kind = {}, None
for line in r.splitlines():
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
    m = re.match(r'\s*public static final int (\w+)=(0x[0-9a-f]+);', line)
    if m and kind != 'styleable':
        ids[(kind, m.group(1))] = m.group(2)
found = {('attr', n) for (k, n) in ids if k == 'attr'}
layout_ids = set()
vtags = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'string-array': 'array',
         'array': 'array', 'integer-array': 'array'}
for d in sorted(os.listdir('src/main/res')):
    kind = d.split('-')[0]
    for f in sorted(os.listdir('src/main/res/' + d)):
        text = open('src/main/res/%s/%s' % (d, f), encoding='utf-8', errors='ignore').read() if f.endswith('.xml') else ''
        if kind == 'values':
            if f in ('public.xml', 'ids.xml'):
                continue
            for tag, name in re.findall(r'<(string-array|integer-array|array|string|color|dimen|style)\s+name="([^"]+)"', text):
                found.add((vtags[tag], name.replace('.', '_')))
            found.update(('id', n) for n in re.findall(r'<item[^>]*name="([^"]+)"[^>]*type="id"', text))
            found.update(('id', n) for n in re.findall(r'<item[^>]*type="id"[^>]*name="([^"]+)"', text))
        else:
            found.add((kind, f.split('.')[0]))
        if kind != 'values':
            layout_ids.update(re.findall(r'@\+?id/(\w+)', text))
found.update(('id', n) for n in layout_ids)
open('src/main/res/values/ids.xml', 'w', encoding='utf-8').write('<?xml version="1.0" encoding="utf-8"?>\n<!-- written by .ci/public.py: the ids the layouts use -->\n<resources>\n'
    + ''.join('    <item name="%s" type="id" />\n' % n for n in sorted(layout_ids)) + '</resources>\n')
missing = sorted(k for k in found if k not in ids)
if missing:
    sys.exit('not in R.java: %s' % missing)
out = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- written by .ci/public.py: the ids of the committed R.java -->', '<resources>']
for k in sorted(found, key=lambda k: ids[k]):
    out.append('    <public type="%s" name="%s" id="%s" />' % (k[0], k[1] if k[0] != 'style' else k[1].replace('_', '.'), ids[k]))
out.append('</resources>')
open('src/main/res/values/public.xml', 'w', encoding='utf-8').write('\n'.join(out) + '\n')
print('public.xml: %d entries' % len(found))
