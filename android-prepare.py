#!/usr/bin/env python3
"""Pre-build step of the Maven build.

1. Resolves the libraries in android-deps.txt from Maven Central, taking the highest version of every
   group:artifact, as Gradle does, and jetifies the AARs whose classes still use the support library.
2. Merges their classes into build/android/libs.jar (test roots: test-libs.jar); pom.xml puts both on
   the class path. kotlin-stdlib comes from pom.xml itself.
3. Compiles src/main/res with the libraries' res using Debian's aapt against API 29's framework-res.apk,
   after rewriting the few aapt2-only constructs of the library res into their aapt1 form, into
   build/android/resources.ap_ and the R classes (build/android/r.jar), and writes the
   test_config.properties through which Robolectric finds the manifest and the resources.
Each step is skipped while its inputs are unchanged; FORCE_AAPT=1 reruns the resource step.
"""
import glob
import hashlib
import os
import re
import shutil
import subprocess
import sys
import urllib.error
import urllib.request
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.abspath(__file__))
OUT = os.path.join(ROOT, "build", "android")
REPO = os.environ.get("MAVEN_REPO", os.path.expanduser("~/.m2/repository"))
CENTRAL = "https://repo.maven.apache.org/maven2"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
FRAMEWORK_API = 29
PACKAGE = "com.vallatro.proorder"
JETIFIER = "com.android.tools.build.jetifier:jetifier-processor:1.0.0-beta10"
# Given by pom.xml or not needed on an Android class path.
LEFT_OUT = ("org.jetbrains.kotlin:",)


def log(msg):
    print("[android-prepare] " + msg, flush=True)


# ---------------------------------------------------------------- Maven Central

def fetch(g, a, v, ext):
    """Path of the artifact in the local Maven repository, downloaded when missing; None if not served."""
    rel = "%s/%s/%s/%s-%s.%s" % (g.replace(".", "/"), a, v, a, v, ext)
    path = os.path.join(REPO, rel)
    if os.path.exists(path):
        return path
    if os.path.exists(path + ".missing"):
        return None
    os.makedirs(os.path.dirname(path), exist_ok=True)
    try:
        with urllib.request.urlopen(CENTRAL + "/" + rel, timeout=120) as r:
            data = r.read()
    except urllib.error.HTTPError as e:
        if e.code == 404:
            open(path + ".missing", "w").close()
            return None
        raise
    with open(path + ".part", "wb") as f:
        f.write(data)
    os.replace(path + ".part", path)
    return path


def version_key(v):
    """Orders versions as Maven does for the forms met here: 1.6.1 > 1.6.1-rc01 > 1.6.1-beta02 > 1.6.1-alpha03."""
    quals = {"alpha": -4, "a": -4, "beta": -3, "b": -3, "milestone": -2, "m": -2, "rc": -1, "cr": -1}
    key = []
    for part in re.findall(r"\d+|[a-zA-Z]+", v):
        if part.isdigit():
            key.append((0, int(part)))
        else:
            key.append((-1, quals.get(part.lower(), -5)))
    while key and key[-1] == (0, 0):
        key.pop()
    return key + [(0, -1)] if not re.search(r"[a-zA-Z]", v) else key


def newer(a, b):
    return a if b is None or version_key(a) > version_key(b) else b


POMS = {}


def pom(g, a, v):
    k = (g, a, v)
    if k not in POMS:
        path = fetch(g, a, v, "pom")
        if path is None:
            raise SystemExit("not served: %s:%s:%s" % k)
        root = ET.parse(path).getroot()
        for el in root.iter():
            el.tag = el.tag.split("}")[-1]
        POMS[k] = root
    return POMS[k]


def text(el, name, default=None):
    child = el.find(name)
    return child.text.strip() if child is not None and child.text else default


def properties(g, a, v):
    root = pom(g, a, v)
    props = {"project.version": v, "version": v, "project.groupId": g, "pom.version": v}
    parent = root.find("parent")
    if parent is not None:
        props.update(properties(text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version")))
        props.update({"project.version": v, "version": v, "project.groupId": g})
    for p in root.findall("properties/*"):
        props[p.tag] = (p.text or "").strip()
    return props


def managed(g, a, v, props):
    root = pom(g, a, v)
    versions = {}
    parent = root.find("parent")
    if parent is not None:
        versions.update(managed(text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version"), props))
    for d in root.findall("dependencyManagement/dependencies/dependency"):
        versions["%s:%s" % (subst(text(d, "groupId"), props), text(d, "artifactId"))] = subst(text(d, "version"), props)
    return versions


def subst(value, props):
    return re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), value or "")


def dependencies(g, a, v):
    """Compile and runtime dependencies of one artifact, as (g, a, version) with ranges reduced to their lower end."""
    props = properties(g, a, v)
    manage = None
    result = []
    for d in pom(g, a, v).findall("dependencies/dependency"):
        if text(d, "scope", "compile") not in ("compile", "runtime") or text(d, "optional") == "true":
            continue
        dg, da = subst(text(d, "groupId"), props), subst(text(d, "artifactId"), props)
        dv = subst(text(d, "version"), props)
        if not dv:
            manage = manage if manage is not None else managed(g, a, v, props)
            dv = manage.get(dg + ":" + da)
        result.append((dg, da, re.sub(r"^[\[(]([^,\])]*).*$", r"\1", dv)))
    return result


def resolve(roots, pins):
    """Breadth-first over the dependency graph, every artifact at the highest version met, to a fixpoint."""
    best = dict(pins)
    while True:
        changed, seen = False, {}
        queue = list(roots)
        while queue:
            g, a, v = queue.pop(0)
            ga = g + ":" + a
            v = pins.get(ga) or newer(v, best.get(ga))
            if best.get(ga) != v:
                best[ga], changed = v, True
            if ga not in seen:
                seen[ga] = v
                queue.extend(dependencies(g, a, v))
        # Kotlin-multiplatform modules: X-jvm / X-android at a newer version lift an old X to it.
        for ga in seen:
            for suffix in ("-jvm", "-android"):
                if ga + suffix in best and newer(best[ga + suffix], best[ga]) != best[ga]:
                    best[ga], changed = best[ga + suffix], True
        if not changed:
            return [(ga, best[ga]) for ga in seen]


def artifact(ga, v):
    """(path, kind) of the artifact's own file; kind is aar or jar, None when it only carries a pom."""
    g, a = ga.split(":")
    packaging = text(pom(g, a, v), "packaging", "jar")
    if packaging == "pom":
        return None, None
    for ext in (("aar", "jar") if packaging == "aar" else ("jar", "aar")):
        path = fetch(g, a, v, ext)
        if path:
            return path, ext
    return None, None


# ---------------------------------------------------------------- classes

def jetify(aars):
    """Rewrites support-library references in the given AARs with Google's Jetifier (tools/Jetify.java)."""
    g, a, v = JETIFIER.split(":")
    cp = [p for ga, ver in resolve([(g, a, v)], {}) for p in [artifact(ga, ver)[0]] if p]
    args = []
    for src, dst in aars:
        args += [src, dst]
    subprocess.run(["java", "-cp", os.pathsep.join(cp), os.path.join(ROOT, "tools", "Jetify.java")] + args, check=True)


def uses_support_library(aar):
    with zipfile.ZipFile(aar) as z:
        if "classes.jar" not in z.namelist():
            return False
        with z.open("classes.jar") as c, zipfile.ZipFile(c) as classes:
            return any(b"android/support/" in classes.read(n) for n in classes.namelist() if n.endswith(".class"))


def merge_jars(jars, dest):
    """One jar of all classes: first copy of a class wins, service files are concatenated."""
    services, names = {}, set()
    with zipfile.ZipFile(dest + ".part", "w", zipfile.ZIP_DEFLATED) as out:
        for jar in jars:
            with zipfile.ZipFile(jar) as z:
                for info in z.infolist():
                    n = info.filename
                    if info.is_dir() or n.endswith("module-info.class") or re.match(r"META-INF/([^/]+\.(SF|RSA|DSA)|MANIFEST\.MF)$", n):
                        continue
                    if n.startswith("META-INF/services/"):
                        services[n] = services.get(n, b"") + z.read(n) + b"\n"
                    elif n not in names:
                        names.add(n)
                        out.writestr(n, z.read(n))
        for n, data in services.items():
            out.writestr(n, data)
    os.replace(dest + ".part", dest)


def unpack_aar(aar, dest):
    """classes.jar, libs/*.jar, res/ and R.txt of one AAR; returns its jars and its package name."""
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    manifest = ET.parse(os.path.join(dest, "AndroidManifest.xml")).getroot()
    jars = [j for j in [os.path.join(dest, "classes.jar")] + sorted(glob.glob(os.path.join(dest, "libs", "*.jar"))) if os.path.exists(j)]
    return jars, manifest.get("package")


def prepare_dependencies():
    roots, test_roots, pins = [], [], {}
    for line in open(os.path.join(ROOT, "android-deps.txt")):
        words = line.split("#")[0].split()
        if not words:
            continue
        if words[0] == "pin":
            g, a, v = words[1].split(":")
            pins[g + ":" + a] = v
        else:
            (test_roots if words[1:] == ["test"] else roots).append(tuple(words[0].split(":")))
    main = resolve(roots, pins)
    main_ga = {ga for ga, _ in main}
    test = [(ga, v) for ga, v in resolve(roots + test_roots, pins) if ga not in main_ga]
    log("resolved %d main and %d test-only artifacts" % (len(main), len(test)))

    shutil.rmtree(os.path.join(OUT, "aar"), ignore_errors=True)
    libraries, jetify_list, jars = [], [], {"main": [], "test": []}
    for scope, items in (("main", main), ("test", test)):
        for ga, v in items:
            if ga.startswith(LEFT_OUT):
                continue
            path, kind = artifact(ga, v)
            if kind == "jar":
                jars[scope].append(path)
            elif kind == "aar":
                if not ga.startswith(("androidx.", "com.google.android.material:")) and uses_support_library(path):
                    jetified = os.path.join(OUT, "jetified", os.path.basename(path))
                    jetify_list.append((path, jetified))
                    path = jetified
                libraries.append((scope, ga, path))
    if jetify_list:
        log("jetifying " + ", ".join(os.path.basename(s) for s, _ in jetify_list))
        os.makedirs(os.path.join(OUT, "jetified"), exist_ok=True)
        jetify(jetify_list)
    packages = []
    for scope, ga, path in libraries:
        dest = os.path.join(OUT, "aar", ga.replace(":", "_"))
        aar_jars, package = unpack_aar(path, dest)
        jars[scope] = aar_jars + jars[scope]
        r_txt = os.path.join(dest, "R.txt")
        if scope == "main":
            packages.append((dest, package, int(os.path.exists(r_txt) and os.path.getsize(r_txt) > 0)))
    merge_jars(jars["main"], os.path.join(OUT, "libs.jar"))
    merge_jars(jars["test"] or [], os.path.join(OUT, "test-libs.jar"))
    with open(os.path.join(OUT, "libraries.txt"), "w") as f:
        f.writelines("%s %s %d\n" % p for p in packages)
    log("wrote libs.jar (%d jars) and test-libs.jar (%d jars)" % (len(jars["main"]), len(jars["test"])))


# ---------------------------------------------------------------- resources

def rewrite_library_res(src, dest):
    """Copies one library's res in aapt1 form: <id> items, android: attrs without format, macros
    substituted, percentage dimens as fractions, forward @id references as @+id, no -v30+ folders."""
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    macros = {}
    files = []
    for folder in sorted(os.listdir(src)):
        api = re.search(r"-v(\d+)(-|$)", folder)
        if api and int(api.group(1)) > FRAMEWORK_API:
            continue
        for name in sorted(os.listdir(os.path.join(src, folder))):
            files.append((folder, name))
            if folder.startswith("values") and name.endswith(".xml"):
                content = open(os.path.join(src, folder, name), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', content):
                    macros[m.group(1)] = m.group(2).strip()

    def unmacro(content):
        content = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", content)
        for _ in range(5):
            content = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), content)
        return content

    for folder, name in files:
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        path = os.path.join(src, folder, name)
        if not name.endswith(".xml"):
            shutil.copy(path, os.path.join(dest, folder, name))
            continue
        content = open(path, encoding="utf-8").read()
        if folder.startswith("values"):
            content = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', content)
            content = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', content)
            content = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)', r"\1\2", content)
            content = re.sub(r'(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"', r"\1", content)
            content = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', content)
        else:
            content = content.replace('"@id/', '"@+id/')
        if macros:
            content = unmacro(content)
        with open(os.path.join(dest, folder, name), "w", encoding="utf-8") as f:
            f.write(content)


def framework_extension():
    """A framework package holding android:lStar (API 31) at its real id, for core's ColorStateListItem."""
    apk = os.path.join(OUT, "framework-ext.apk")
    src = os.path.join(OUT, "framework-ext")
    os.makedirs(os.path.join(src, "res", "values"), exist_ok=True)
    with open(os.path.join(src, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(src, "res", "values", "attrs.xml"), "w") as f:
        f.write('<resources>\n  <attr name="lStar" format="float"/>\n'
                '  <public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n')
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(src, "AndroidManifest.xml"),
                    "-S", os.path.join(src, "res"), "-I", FRAMEWORK, "-F", apk], check=True)
    return apk


def prepare_resources():
    libraries = [line.split() for line in open(os.path.join(OUT, "libraries.txt"))]
    res_dirs, packages = [], []
    for dest, package, has_r in libraries:
        if os.path.isdir(os.path.join(dest, "res")):
            fixed = os.path.join(OUT, "res", os.path.basename(dest))
            rewrite_library_res(os.path.join(dest, "res"), fixed)
            res_dirs += ["-S", fixed]
        if has_r == "1" and package not in packages:
            packages.append(package)
    gen = os.path.join(OUT, "gen")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    assets = os.path.join(ROOT, "src", "main", "assets")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-I", framework_extension(),
           "-S", os.path.join(ROOT, "src", "main", "res")] + res_dirs + \
          (["-A", assets] if os.path.isdir(assets) else []) + \
          ["--custom-package", PACKAGE, "--extra-packages", ":".join(packages),
           "-J", gen, "-F", os.path.join(OUT, "resources.ap_")]
    result = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    errors = [l for l in result.stdout.splitlines() if "entry index" not in l and "beyond type entryCount" not in l]
    if result.returncode != 0:
        print("\n".join(errors))
        raise SystemExit("aapt failed")
    classes = os.path.join(OUT, "r-classes")
    shutil.rmtree(classes, ignore_errors=True)
    sources = sorted(glob.glob(os.path.join(gen, "**", "R.java"), recursive=True))
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes] + sources, check=True)
    subprocess.run(["jar", "cf", os.path.join(OUT, "r.jar"), "-C", classes, "."], check=True)
    config = os.path.join(OUT, "test-config", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n" % (
            os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), os.path.join(OUT, "resources.ap_"), PACKAGE))
    log("compiled resources for %d packages" % (len(packages) + 1))


# ---------------------------------------------------------------- caching

def digest(paths):
    h = hashlib.sha256()
    for path in paths:
        for f in sorted(glob.glob(path, recursive=True)) if "*" in path else [path]:
            if os.path.isfile(f):
                h.update(f.encode())
                h.update(open(f, "rb").read())
    return h.hexdigest()


def step(name, inputs, action, force=False):
    stamp = os.path.join(OUT, name + ".stamp")
    value = digest(inputs)
    if not force and os.path.exists(stamp) and open(stamp).read() == value:
        return
    if os.path.exists(stamp):
        os.remove(stamp)
    action()
    with open(stamp, "w") as f:
        f.write(value)


def main():
    if not os.path.exists(FRAMEWORK) or shutil.which("aapt") is None:
        raise SystemExit("needs Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res")
    os.makedirs(OUT, exist_ok=True)
    script = [os.path.abspath(__file__), os.path.join(ROOT, "tools", "Jetify.java")]
    step("deps", script + [os.path.join(ROOT, "android-deps.txt")], prepare_dependencies)
    step("aapt", script + [os.path.join(OUT, "deps.stamp"), os.path.join(ROOT, "src/main/AndroidManifest.xml"),
                           os.path.join(ROOT, "src/main/res/**/*"), os.path.join(ROOT, "src/main/assets/**/*")],
         prepare_resources, force=os.environ.get("FORCE_AAPT") == "1")


if __name__ == "__main__":
    main()
