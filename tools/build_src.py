#!/usr/bin/env python3
"""build_src.py - the sources the build compiles (run by exec-maven-plugin in generate-sources).

Mirrors src/main/java and stubs/app into target/build-src, leaving out every path named in
pending.txt (one path a line, relative to src/main/java; '#' starts a comment). kapt, kotlinc and
javac compile target/build-src, so a first-commit file joins the build when its line leaves the list.
usage: build_src.py <basedir>
"""
import os, shutil, sys

base = sys.argv[1]
out = os.path.join(base, "target", "build-src")
skip = set()
for line in open(os.path.join(base, "pending.txt"), encoding="utf-8"):
    line = line.split("#", 1)[0].strip()
    if line:
        skip.add(line)

want = {}
for root in ("src/main/java", "stubs/app"):
    top = os.path.join(base, root)
    for d, _, files in os.walk(top):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), top)
            if root != "src/main/java" or rel not in skip:
                want[rel] = os.path.join(d, f)

for d, _, files in os.walk(out):
    for f in files:
        p = os.path.join(d, f)
        if os.path.relpath(p, out) not in want:
            os.remove(p)
for rel, src in want.items():
    dst = os.path.join(out, rel)
    if not os.path.exists(dst) or open(dst, "rb").read() != open(src, "rb").read():
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copyfile(src, dst)
