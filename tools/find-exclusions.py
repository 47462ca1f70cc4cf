#!/usr/bin/env python3
"""Dev tool: recomputes the list of files that stay out of the build (pom.xml, between EXCLUDED: BEGIN/END).
Starts from the fragments X.N.kt and Application_HiltComponents.java (while its modules are missing), compiles,
leaves out each file with an error, and repeats until the build compiles. Each file gets the missing name as its
reason. usage: tools/find-exclusions.py [--keep-hilt-in]   (run `mvn -B generate-sources` once before)"""
import collections, glob, json, os, re, subprocess, sys

top = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
os.chdir(top)
SRC = 'src/main/java/'
names = {os.path.basename(p).rsplit('.', 1)[0] for p in glob.glob(SRC + '**/*.*', recursive=True)}


def write_pom(excl):
    p = open('pom.xml', encoding='utf-8').read()
    a = p.index('<!-- EXCLUDED: BEGIN -->')
    b = p.index('<!-- EXCLUDED: END -->')
    lines = ''.join(f'                    <exclude>{f}</exclude> <!-- {r} -->\n' for f, r in sorted(excl.items()))
    open('pom.xml', 'w', encoding='utf-8').write(p[:a] + '<!-- EXCLUDED: BEGIN -->\n' + lines + '                    ' + p[b:])


def reason(f, msg):
    m = re.search(r"Unresolved reference '([^']+)'", msg)
    if not m:
        return msg.replace('--', '- -').strip()[:120]
    x = m.group(1)
    im = re.search(r'^import ([\w.]*?\b%s)\b' % re.escape(x), open(SRC + f, encoding='utf-8').read(), re.M)
    path = im.group(1).replace('com.telmedor.baozang.app.', '') if im else x
    return ('needs excluded ' if path.split('.')[-1] in names else 'missing: ') + path


def errors(out):
    errs, last = collections.OrderedDict(), None
    for line in out.splitlines():
        m = re.search(r'\[ERROR\] file://.*?/target/src/(\S+?):\d+:\d+ (.*)', line)
        if m:
            errs.setdefault(m.group(1), []).append(m.group(2))
            continue
        m = re.search(r'\[ERROR\] .*?/target/src/(\S+?\.java):\[\d+,\d+\] (.*)', line)
        if m:
            last, msg = m.group(1), m.group(2)
            pk = re.search(r'package (\S+) does not exist', msg)
            errs.setdefault(last, []).append(f"Unresolved reference '{pk.group(1)}'" if pk else msg)
            continue
        m = re.match(r'(?:\[ERROR\])?\s*symbol:\s+\w+ (\w+)', line)
        if m and last and errs.get(last) and errs[last][-1] == 'cannot find symbol':
            errs[last][-1] = f"Unresolved reference '{m.group(1)}'"
    return errs


excl = {}
for f in glob.glob(SRC + '**/*.kt', recursive=True):
    m = re.match(r'(.*/)?(\w+)\.(\d+)\.kt$', f)
    if m:
        excl[f[len(SRC):]] = f'fragment of {m.group(2)}.kt, stays out until merged'
if '--keep-hilt-in' not in sys.argv:
    excl['com/telmedor/baozang/app/Application_HiltComponents.java'] = 'missing: modules and view models it lists'
while True:
    write_pom(excl)
    subprocess.run('rm -rf target/src target/classes/com/telmedor', shell=True)
    out = subprocess.run('mvn -B -o compile -Dmaven.antrun.skip=true 2>&1', shell=True, capture_output=True,
                         text=True).stdout
    open('target/find-exclusions.log', 'w').write(out)
    errs = errors(out)
    if not errs:
        print('BUILD', 'SUCCESS' if 'BUILD SUCCESS' in out else 'FAILED: see target/find-exclusions.log',
              f'- {len(excl)} files excluded')
        sys.exit(0 if 'BUILD SUCCESS' in out else 1)
    for f, ms in errs.items():
        unres = [m for m in ms if 'Unresolved' in m]
        excl[f] = reason(f, (unres or ms)[0])
    print(f'{len(errs)} more left out, {len(excl)} in all', flush=True)
