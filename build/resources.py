#!/usr/bin/env python3
"""Prepares the app module's sources and resources (run by Maven at generate-sources).

1. Links every file under src/main/java that build/excluded.txt does not name into <target>/src.
2. Runs Debian's aapt on src/main/res (and src/main/assets) with every library's res (from build/libs) and writes the app's R,
   each library's R (from its R.txt, with the ids of the one merged table), and the resource package.
3. Writes com/android/tools/test_config.properties, which Robolectric's binary resource mode reads. The resource
   package, which only the tests use, is made with the tests' manifest: the app's, plus the activity that Compose's
   test rule starts."""
import os, re, shutil, subprocess, sys

root, target, aars = sys.argv[1:4]
java, src = os.path.join(root, 'src', 'main', 'java'), os.path.join(target, 'src')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'

excluded = []
for line in open(os.path.join(root, 'build', 'excluded.txt'), encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if line:
        excluded.append(line)

def is_excluded(rel):
    """A line names a file, or a folder (ending in /) whose own files, not its subfolders', stay out."""
    return rel in excluded or rel.rsplit('/', 1)[0] + '/' in excluded

shutil.rmtree(src, ignore_errors=True)
for dirpath, _, files in os.walk(java):
    for name in files:
        path = os.path.join(dirpath, name)
        rel = os.path.relpath(path, java).replace(os.sep, '/')
        if is_excluded(rel) or not name.endswith(('.kt', '.java')):
            continue
        dest = os.path.join(src, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.symlink(path, dest)

manifest, res = os.path.join(root, 'src', 'main', 'AndroidManifest.xml'), os.path.join(root, 'src', 'main', 'res')
gen, apk = os.path.join(target, 'r-gen'), os.path.join(target, 'resources.ap_')
# As ui-test-manifest does in a Gradle build, the tests' manifest adds the activity that Compose's test rule starts.
test_manifest = os.path.join(target, 'test-manifest', 'AndroidManifest.xml')
os.makedirs(os.path.dirname(test_manifest), exist_ok=True)
with open(test_manifest, 'w', encoding='utf-8') as f:
    f.write(open(manifest, encoding='utf-8').read().replace(
        '</application>', '    <activity android:name="androidx.activity.ComponentActivity" android:exported="true" />\n    </application>'))
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
libs = sorted(d for d in os.listdir(aars) if os.path.isdir(os.path.join(aars, d, 'res'))) if os.path.isdir(aars) else []
cmd = ['aapt', 'package', '-f', '-m', '-J', gen, '-M', test_manifest, '-I', FRAMEWORK, '-F', apk,
       '--auto-add-overlay', '--output-text-symbols', gen]
if os.path.isdir(res):
    cmd += ['-S', res]
assets = os.path.join(root, 'src', 'main', 'assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
for lib in libs:
    cmd += ['-S', os.path.join(aars, lib, 'res')]
subprocess.run(cmd, check=True)

def symbols(path):
    """(type, name) -> (java type, value) of an R.txt."""
    out = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return out

merged = symbols(os.path.join(gen, 'R.txt'))
packages = {}
for lib in libs + sorted(d for d in os.listdir(aars) if not os.path.isdir(os.path.join(aars, d, 'res'))) if libs else []:
    rtxt, man = os.path.join(aars, lib, 'R.txt'), os.path.join(aars, lib, 'AndroidManifest.xml')
    if not (os.path.isfile(rtxt) and os.path.isfile(man)) or os.path.getsize(rtxt) == 0:
        continue
    package = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1)
    packages.setdefault(package, {}).update(symbols(rtxt))
app_package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
for package, syms in packages.items():
    if package == app_package:
        continue
    by_type = {}
    for (typ, name), (jtype, value) in sorted(syms.items()):
        # A symbol that the merged table lacks (such as android:lStar, taken out for aapt) keeps the library's own value.
        jtype, value = merged.get((typ, name), (jtype, value))
        by_type.setdefault(typ, []).append(f'    public static {jtype} {name} = {value};')
    body = ''.join(f'  public static final class {t} {{\n' + '\n'.join(lines) + '\n  }\n' for t, lines in sorted(by_type.items()))
    dest = os.path.join(src, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    open(dest, 'w', encoding='utf-8').write(f'package {package};\n\npublic final class R {{\n{body}}}\n')
app_r = os.path.join(gen, *app_package.split('.'), 'R.java')
dest = os.path.join(src, *app_package.split('.'), 'R.java')
os.makedirs(os.path.dirname(dest), exist_ok=True)
shutil.copy(app_r, dest)

config = os.path.join(target, 'generated-test-resources', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
    f.write(f'android_merged_manifest={test_manifest}\nandroid_resource_apk={apk}\nandroid_custom_package={app_package}\n')
