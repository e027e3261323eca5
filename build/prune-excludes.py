#!/usr/bin/env python3
"""Recomputes build/exclude.txt: starts from every source file (or, with --keep, from the current list),
compiles, adds each file that the compilers name in an error, and repeats until the build compiles.
The list may only shrink over time: run it after a part's files were mended, then check the diff.
Usage: python3 build/prune-excludes.py [--keep] [--build-dir DIR]"""
import os, re, subprocess, sys

top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(top, 'src/main/java')
listfile = os.path.join(top, 'build/exclude.txt')
build_dir = sys.argv[sys.argv.index('--build-dir') + 1] if '--build-dir' in sys.argv else '/tmp/prune-build'
copy = os.path.join(build_dir, 'src') + '/'
ERR = [re.compile(r'^\[ERROR\] (' + re.escape(copy) + r'[^:]+\.kt): \('),
       re.compile(r'^\[ERROR\] (' + re.escape(copy) + r'[^:]+\.java):\[')]
# kotlinc names classes whose supertypes it can't resolve, not their files
SUPER = re.compile(r'^\s+class ([\w.$]+), unresolved supertypes')

def file_of(fqn):
    parts = fqn.split('.')
    for n in range(len(parts), 0, -1):
        for ext in ('.java', '.kt'):
            rel = '/'.join(parts[:n]) + ext
            if os.path.exists(os.path.join(src, rel)): return rel
    return None

def read():
    if not os.path.exists(listfile): return set()
    return {l.split('#')[0].strip() for l in open(listfile)} - {''}

def write(ex):
    with open(listfile, 'w') as f:
        f.write('# first-commit files that do not compile yet (paths under src/main/java); the list only shrinks\n')
        for p in sorted(ex): f.write(p + '\n')

excluded = read() if '--keep' in sys.argv else set()
for round in range(1, 60):
    write(excluded)
    r = subprocess.run(['mvn', '-q', '-o', 'compile', '-Dbuild.dir=' + build_dir], cwd=top, capture_output=True, text=True)
    out = r.stdout + r.stderr
    if r.returncode == 0:
        print(f'round {round}: compiles; {len(excluded)} files excluded'); break
    bad = set()
    for line in re.sub(r'\x1b\[[0-9;]*m', '', out).splitlines():
        for e in ERR:
            m = e.match(line)
            if m: bad.add(m.group(1)[len(copy):])
        m = SUPER.match(line)
        if m and file_of(m.group(1)): bad.add(file_of(m.group(1)))
    if not bad:
        sys.stdout.write(out[-4000:]); sys.exit('build fails with no file named in an error')
    excluded |= bad
    print(f'round {round}: {len(bad)} more files excluded ({len(excluded)} in all)', flush=True)
