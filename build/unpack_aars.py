#!/usr/bin/env python3
"""Unpacks every AAR that Maven copied into <target>/aars: the classes (classes.jar and libs/*.jar) go into
<target>/classes, so that the app module compiles and tests against them; each AAR's res/ and R.txt stay in
<target>/aar/<name>/ for build/app/resources.py. Rewrites the few newer resource forms that Debian's aapt can't read."""
import os, re, shutil, sys, zipfile

target = sys.argv[1]
aars, out, classes = os.path.join(target, 'aars'), os.path.join(target, 'aar'), os.path.join(target, 'classes')
os.makedirs(out, exist_ok=True)
os.makedirs(classes, exist_ok=True)

def explode(jar, old_verifier=False):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('/') or n.startswith('META-INF/') and not n.startswith('META-INF/services/') \
                    and not n.endswith('.kotlin_module') or n.endswith('module-info.class'):
                continue
            dest = os.path.join(classes, n)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            data = z.read(n)
            if old_verifier and n.endswith('.class') and data[6:8] == b'\x00\x33':
                # Java 7 class files without stack map frames, which JDK 17's verifier refuses: as version 50
                # they are verified the old way.
                data = data[:6] + b'\x00\x32' + data[8:]
            with open(dest, 'wb') as f:
                f.write(data)

def rewrite_res(res):
    # Folders for API 30 and later name framework resources that the API 29 framework-res.apk lacks; the base folders stay.
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    files = [os.path.join(r, n) for r, _, fs in os.walk(res) for n in fs if n.endswith('.xml')]
    # Material's <macro> values are inlined where they are used.
    macros = {}
    for p in files:
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()))
    for p in files:
        s = open(p, encoding='utf-8').read()
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'\s*android:lStar="[^"]*"', '', t)
        t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
        # ConstraintLayout's attrs give framework attributes a format of their own.
        t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', t)
        t = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', t)
        # Attributes newer than the API 29 framework that aapt links against.
        t = re.sub(r'\s*<item name="android:clipToOutline">[^<]*</item>', '', t)
        t = re.sub(r'<dimen name="([^"]+)">(\d+)%</dimen>', r'<item name="\1" type="dimen" format="fraction">\2%</item>', t)
        if os.path.basename(os.path.dirname(p)).startswith('layout'):
            t = t.replace('"@id/', '"@+id/')
        if t != s:
            open(p, 'w', encoding='utf-8').write(t)

for aar in sorted(os.listdir(aars)):
    if not aar.endswith('.aar'):
        continue
    dest = os.path.join(out, aar[:-4])
    if os.path.exists(os.path.join(dest, '.done')):
        continue
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(os.path.join(aars, aar)) as z:
        z.extractall(dest)
    for jar in [os.path.join(dest, 'classes.jar')] + [os.path.join(dest, 'libs', j) for j in
                                                      (os.listdir(os.path.join(dest, 'libs')) if os.path.isdir(os.path.join(dest, 'libs')) else [])]:
        if os.path.isfile(jar):
            explode(jar, old_verifier=aar.startswith('wechat-sdk-android'))
    if os.path.isdir(os.path.join(dest, 'res')):
        rewrite_res(os.path.join(dest, 'res'))
    open(os.path.join(dest, '.done'), 'w').close()
