#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project root.

1. target/app-src: symlink tree of src/main/java minus the pom's <app.excludes> (both compilers read it).
2. Each AAR from target/aar/{main,test}: classes.jar and libs/*.jar unpacked into target/classes
   (test-only AARs into target/test-classes); res/ copied into target/aar-res with aapt2-only syntax rewritten.
3. A one-attr add-on apk giving android:lStar (API 31) its real id, and the aapt link of the app's res with
   every library's res into target/resources.ap_, R sources into target/generated-sources/r.
Each step is skipped when its inputs are unchanged.
"""
import fcntl, fnmatch, hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.getcwd()
T = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src/main/java")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
LSTAR_ID = "0x01010647"  # android.R.attr.lStar in android-all 35


def excludes():
    root = ET.parse(os.path.join(ROOT, "pom.xml")).getroot()
    ns = {"m": "http://maven.apache.org/POM/4.0.0"}
    el = root.find("m:properties/m:app.excludes", ns)
    text = "".join(el.itertext()) if el is not None else ""
    return [l.split("#")[0].strip().strip("/") for l in text.splitlines() if l.split("#")[0].strip()]


def excluded(rel, pats):
    for p in pats:
        if p.endswith("/**"):
            if rel.startswith(p[:-2]):
                return True
        elif rel == p or rel.startswith(p + "/") or fnmatch.fnmatchcase(rel, p):
            return True
    return False


def source_tree():
    pats = excludes()
    dst = os.path.join(T, "app-src")
    want, used = set(), set()
    for d, _, files in os.walk(SRC):
        for f in files:
            if f.endswith((".java", ".kt")):
                rel = os.path.relpath(os.path.join(d, f), SRC)
                hit = [p for p in pats if excluded(rel, [p])]
                used.update(hit)
                if not hit:
                    want.add(rel)
    for p in pats:
        if p not in used:
            print(f"[prep] WARNING: exclude line matches no file: {p}")
    for d, _, files in os.walk(dst):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), dst)
            if rel not in want:
                os.remove(os.path.join(d, f))
    for rel in want:
        link = os.path.join(dst, rel)
        if not os.path.lexists(link):
            os.makedirs(os.path.dirname(link), exist_ok=True)
            os.symlink(os.path.join(SRC, rel), link)
    for d, dirs, files in os.walk(dst, topdown=False):
        if d != dst and not os.listdir(d):
            os.rmdir(d)
    os.makedirs(dst, exist_ok=True)
    print(f"[prep] {len(want)} source files in target/app-src ({len(pats)} exclude lines)")


def stamp_ok(path, key):
    return os.path.exists(path) and open(path).read() == key


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write(text)


def unpack_jar(data, out):
    with zipfile.ZipFile(data) as z:
        for n in z.namelist():
            if n.endswith("/") or n.endswith("module-info.class") or n.startswith("META-INF/versions/") \
                    or n == "META-INF/MANIFEST.MF" or re.match(r"META-INF/.*\.(SF|RSA|DSA)$", n):
                continue
            p = os.path.join(out, n)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, "wb") as f:
                f.write(z.read(n))


def aars():
    """Returns [(name, aar path, test_only)], newest version of each artifact."""
    found = {}
    for kind in ("main", "test"):
        d = os.path.join(T, "aar", kind)
        for f in sorted(os.listdir(d)) if os.path.isdir(d) else []:
            if f.endswith(".aar"):
                found.setdefault(f, []).append(kind)
    return [(f[:-4], os.path.join(T, "aar", kinds[0], f), kinds == ["test"]) for f, kinds in sorted(found.items())]


def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\b[^>]*>.*?</macro>', "", text, flags=re.S)
    text = re.sub(r'<macro\b[^>]*/>', "", text)

    def attr(m):
        tag = m.group(0)
        if re.search(r'name="android:', tag):
            tag = re.sub(r'\s+format="[^"]*"', "", tag)
        return tag
    text = re.sub(r'<attr\b[^>]*>', attr, text)
    text = re.sub(r'<dimen(\s+name="[^"]+")\s*>\s*([-0-9.]+%p?)\s*</dimen>',
                  r'<item type="dimen" format="fraction"\1>\2</item>', text)
    return text


def fix_res(src, dst):
    """Copies a library's res/ to dst, rewriting what aapt v1 rejects."""
    shutil.rmtree(dst, ignore_errors=True)
    macros = {}
    for d in os.listdir(src):
        if d.startswith("values"):
            for f in os.listdir(os.path.join(src, d)):
                t = open(os.path.join(src, d, f), encoding="utf-8").read()
                for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', t, re.S):
                    macros[m.group(1)] = m.group(2).strip()
    for d in os.listdir(src):
        v = re.search(r"-v(\d+)(-|$)", d)
        if v and int(v.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, d))
        for f in os.listdir(os.path.join(src, d)):
            s, o = os.path.join(src, d, f), os.path.join(dst, d, f)
            if not f.endswith(".xml"):
                shutil.copyfile(s, o)
                continue
            t = open(s, encoding="utf-8").read()
            for _ in range(3):
                t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], t)
            if d.startswith("values"):
                t = fix_values(t)
            elif d.startswith("layout"):
                t = re.sub(r'"@id/', '"@+id/', t)
            write(o, t)


def libraries():
    out_main, out_test = os.path.join(T, "classes"), os.path.join(T, "test-classes")
    libs = []
    for name, path, test_only in aars():
        x = os.path.join(T, "aar-x", name)
        st = os.stat(path)
        key = f"{st.st_size} {st.st_mtime_ns} {test_only} 2\n"
        stamp = os.path.join(x, ".stamp")
        if not stamp_ok(stamp, key):
            shutil.rmtree(x, ignore_errors=True)
            os.makedirs(x)
            with zipfile.ZipFile(path) as z:
                z.extractall(x)
            out = out_test if test_only else out_main
            jars = [os.path.join(x, "classes.jar")]
            libdir = os.path.join(x, "libs")
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in sorted(os.listdir(libdir)) if j.endswith(".jar")]
            for j in jars:
                if os.path.exists(j):
                    unpack_jar(j, out)
            if os.path.isdir(os.path.join(x, "res")):
                fix_res(os.path.join(x, "res"), os.path.join(T, "aar-res", name))
            write(stamp, key)
        rtxt = os.path.join(x, "R.txt")
        res = os.path.join(T, "aar-res", name)
        pkg = ET.parse(os.path.join(x, "AndroidManifest.xml")).getroot().get("package")
        has_r = os.path.exists(rtxt) and os.path.getsize(rtxt) > 0
        libs.append((name, pkg, res if os.path.isdir(res) and os.listdir(res) else None, has_r, test_only))
    return libs


def run(cmd):
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode:
        sys.exit("[prep] failed: " + " ".join(cmd) + "\n" + r.stdout)


def lstar_apk():
    d = os.path.join(T, "lstar")
    apk = os.path.join(d, "lstar.apk")
    if not os.path.exists(apk):
        write(os.path.join(d, "AndroidManifest.xml"),
              '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
        write(os.path.join(d, "res/values/attrs.xml"),
              f'<resources>\n  <attr name="lStar" format="float"/>\n'
              f'  <public type="attr" name="lStar" id="{LSTAR_ID}"/>\n</resources>\n')
        run(["aapt", "package", "-f", "-x", "-M", os.path.join(d, "AndroidManifest.xml"),
             "-S", os.path.join(d, "res"), "-I", FRAMEWORK, "-F", apk])
    return apk


def tree_key(paths):
    h = hashlib.sha1()
    for p in paths:
        if os.path.isfile(p):
            st = os.stat(p)
            h.update(f"{p} {st.st_size} {st.st_mtime_ns}\n".encode())
        for d, dirs, files in sorted(os.walk(p)) if os.path.isdir(p) else []:
            dirs.sort()
            for f in sorted(files):
                st = os.stat(os.path.join(d, f))
                h.update(f"{d}/{f} {st.st_size} {st.st_mtime_ns}\n".encode())
    return h.hexdigest()


def link(libs):
    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    res, assets = os.path.join(ROOT, "src/main/res"), os.path.join(ROOT, "src/main/assets")
    ap = os.path.join(T, "resources.ap_")
    gen = os.path.join(T, "generated-sources/r")
    main = [l for l in libs if not l[4]]
    lib_res = [l[2] for l in main if l[2]]
    key = tree_key([manifest, res, assets] + [os.path.join(T, "aar-x", l[0], ".stamp") for l in main])
    stamp = os.path.join(T, "resources.stamp")
    if stamp_ok(stamp, key) and os.path.exists(ap) and os.path.isdir(gen):
        print("[prep] resources unchanged")
        return
    pkgs = sorted({l[1] for l in main if l[3]})
    tmp = os.path.join(T, "r-tmp")
    shutil.rmtree(tmp, ignore_errors=True)
    os.makedirs(tmp)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK, "-I", lstar_apk()]
    if os.path.isdir(res):
        cmd += ["-S", res]
    for r in lib_res:
        cmd += ["-S", r]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", tmp, "-F", ap + ".tmp", "--extra-packages", ":".join(pkgs)]
    run(cmd)
    os.replace(ap + ".tmp", ap)
    # copy only changed R files, so javac sees unchanged sources as unchanged
    want = set()
    for d, _, files in os.walk(tmp):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), tmp)
            want.add(rel)
            o = os.path.join(gen, rel)
            new = open(os.path.join(d, f), "rb").read()
            if not os.path.exists(o) or open(o, "rb").read() != new:
                os.makedirs(os.path.dirname(o), exist_ok=True)
                with open(o, "wb") as fo:
                    fo.write(new)
    for d, _, files in os.walk(gen):
        for f in files:
            if os.path.relpath(os.path.join(d, f), gen) not in want:
                os.remove(os.path.join(d, f))
    shutil.rmtree(tmp)
    write(stamp, key)
    print(f"[prep] linked res into target/resources.ap_, R for the app and {len(pkgs)} library packages")


if __name__ == "__main__":
    os.makedirs(T, exist_ok=True)
    lock = open(os.path.join(T, ".prep.lock"), "w")
    fcntl.flock(lock, fcntl.LOCK_EX)  # builds started at once share target/
    source_tree()
    link(libraries())
