#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

Unpacks each AAR that maven-dependency-plugin copied into target/aars: its classes.jar goes onto the
class path (target/classes), its res/ is compiled with src/main/res by Debian's aapt into R sources
for com.app.tgtg and every library package, and into target/resources.ap_, which Robolectric loads
through com/android/tools/test_config.properties.

This aapt is older than the AARs; four rewrites of the unpacked AAR resources (never of the
project's) make it read them.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def rewrite(text, is_layout):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)

    def dedupe(match):
        seen = set()

        def once(attr):
            name = re.search(r'name="([^"]+)"', attr.group(0)).group(1)
            if name in seen:
                return ''
            seen.add(name)
            return attr.group(0)
        return re.sub(r'<attr\s[^>]*/>', once, match.group(0))

    text = re.sub(r'<declare-styleable[\s\S]*?</declare-styleable>', dedupe, text)
    if is_layout:
        text = text.replace('"@id/', '"@+id/')
    return text


def unpack(aar, dest, classes):
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    jar = os.path.join(dest, 'classes.jar')
    if os.path.exists(jar):
        with zipfile.ZipFile(jar) as z:
            for name in z.namelist():
                if not re.match(r'META-INF/.*\.(SF|RSA|DSA)$', name):
                    z.extract(name, classes)
    res = os.path.join(dest, 'res')
    for folder, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml'):
                path = os.path.join(folder, f)
                with open(path, encoding='utf-8') as fh:
                    text = fh.read()
                new = rewrite(text, os.path.basename(folder).startswith('layout'))
                if new != text:
                    with open(path, 'w', encoding='utf-8') as fh:
                        fh.write(new)


def main():
    base, target = sys.argv[1], sys.argv[2]
    aars = os.path.join(target, 'aars')
    unpacked = os.path.join(target, 'aars-unpacked')
    classes = os.path.join(target, 'classes')
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    for aar in sorted(os.listdir(aars)):
        if not aar.endswith('.aar'):
            continue
        dest = os.path.join(unpacked, aar[:-4])
        stamp = os.path.join(dest, '.done')
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(os.path.join(aars, aar)):
            shutil.rmtree(dest, ignore_errors=True)
            unpack(os.path.join(aars, aar), dest, classes)
            open(stamp, 'w').close()
        with open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8') as fh:
            packages.append(re.search(r'package="([^"]+)"', fh.read()).group(1))
        if os.path.isdir(os.path.join(dest, 'res')) and os.listdir(os.path.join(dest, 'res')):
            res_dirs.append(os.path.join(dest, 'res'))

    r_dir = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
           '-S', os.path.join(base, 'src', 'main', 'res')]
    for res in res_dirs:
        cmd += ['-S', res]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--extra-packages', ':'.join(p for p in packages if p != 'com.app.tgtg'),
            '-I', FRAMEWORK, '-J', r_dir, '-F', apk]
    subprocess.run(cmd, check=True)

    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as fh:
        fh.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.app.tgtg\n'
                 % (apk, manifest))


if __name__ == '__main__':
    main()
