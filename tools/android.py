#!/usr/bin/env python3
"""The Android steps that Maven has no plugin for here.

  android.py deps        puts each AAR's classes.jar where Maven looks for the artifact's jar
                         (run before Maven, until the project's dependencies resolve)
  android.py res CP      links src/main/res with the AARs' resources by Debian's aapt2 into
                         target/resources.apk, writes the R classes and Robolectric's
                         test_config.properties (Maven runs it with its class path CP)
"""
import glob, os, pwd, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Maven's local repository, under the home directory that Java reports (not $HOME).
REPO = os.path.join(pwd.getpwuid(os.getuid()).pw_dir, ".m2", "repository")


def run(cmd, **kw):
    return subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True, **kw)


def repo_dir(group, artifact, version):
    return os.path.join(REPO, *group.split("."), artifact, version)


def deps():
    for _ in range(60):
        out = run(["mvn", "-B", "dependency:resolve"]).stdout
        if "BUILD SUCCESS" in out:
            return
        missing = set(re.findall(r"([\w.\-]+):([\w.\-]+):jar:([\w.\-]+)", " ".join(
            l for l in out.splitlines() if "could not be resolved" in l or "Could not find artifact" in l)))
        if not missing:
            sys.exit(out[-4000:])
        missing = {m for m in missing if m[0] != "org.galralix"}
        for group, artifact, version in missing:
            aar = os.path.join(repo_dir(group, artifact, version), f"{artifact}-{version}.aar")
            if not os.path.exists(aar):
                got = run(["mvn", "-B", "-q", "dependency:get", "-Dtransitive=false",
                           f"-Dartifact={group}:{artifact}:{version}:aar"])
                if not os.path.exists(aar):
                    sys.exit(f"{group}:{artifact}:{version}: no jar and no AAR\n{got.stdout[-2000:]}")
            with zipfile.ZipFile(aar) as z:
                data = z.read("classes.jar") if "classes.jar" in z.namelist() else None
            jar = aar[:-4] + ".jar"
            if data is None:  # an AAR with resources alone: an empty jar stands for it
                zipfile.ZipFile(jar, "w").close()
            else:
                open(jar, "wb").write(data)
            print(f"classes of {group}:{artifact}:{version}")
    sys.exit("dependencies still unresolved")


def stable_ids():
    """The ids that the given R.java files fix, so that aapt2 gives each resource the same id."""
    lines = set()
    for path in glob.glob(os.path.join(ROOT, "src/main/java/**/R.java"), recursive=True):
        kind = None
        for line in open(path):
            m = re.search(r"class (\w+)", line)
            if m and m.group(1) != "R":
                kind = m.group(1)
            m = re.search(r"int (\w+) = (0x[0-9a-fA-F]+|\d+);", line)
            if m and kind != "styleable":
                # R names a style with dots written as underscores.
                name = m.group(1).replace("_", ".") if kind == "style" else m.group(1)
                lines.add(f"org.galralix.app:{kind}/{name} = 0x{int(m.group(2), 0):08x}")
    path = os.path.join(TARGET, "stable-ids.txt")
    open(path, "w").write("\n".join(sorted(lines)) + "\n")
    return path


def compile_library(aar, out):
    """Compiles an AAR's res folder to a flat archive, leaving out what this aapt2 can't read."""
    work = out + ".d"
    shutil.rmtree(work, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        if not names:
            return None
        for n in names:
            folder = n.split("/")[1]
            m = re.search(r"-v(\d+)", folder)
            if m and int(m.group(1)) >= 30:
                continue
            dest = os.path.join(work, n)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            data = z.read(n)
            if n.endswith(".xml"):
                data = b"\n".join(l for l in data.split(b"\n") if b"android:lStar" not in l)
            open(dest, "wb").write(data)
        manifest = z.read("AndroidManifest.xml").decode()
    result = run(["aapt2", "compile", "--dir", os.path.join(work, "res"), "-o", out])
    shutil.rmtree(work, ignore_errors=True)
    if result.returncode:
        sys.exit(f"aapt2 compile {aar}:\n{result.stderr}")
    return re.search(r'package="([^"]+)"', manifest).group(1)


def res(classpath):
    os.makedirs(os.path.join(TARGET, "aar-res"), exist_ok=True)
    flats, packages = [], []
    for jar in classpath.split(os.pathsep):
        aar = jar[:-4] + ".aar"
        if not jar.endswith(".jar") or not os.path.exists(aar):
            continue
        out = os.path.join(TARGET, "aar-res", os.path.basename(aar) + ".zip")
        pkg_file = out + ".package"
        if not os.path.exists(pkg_file):
            pkg = compile_library(aar, out) or ""
            open(pkg_file, "w").write(pkg)
        pkg = open(pkg_file).read()
        if pkg:
            flats.append(out)
            packages.append(pkg)
    app_flat = os.path.join(TARGET, "app-res.zip")
    result = run(["aapt2", "compile", "--dir", "src/main/res", "-o", app_flat])
    if result.returncode:
        sys.exit(f"aapt2 compile src/main/res:\n{result.stderr}")
    gen = os.path.join(TARGET, "generated-sources", "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, "resources.apk")
    cmd = ["aapt2", "link", "-I", FRAMEWORK, "--manifest", "src/main/AndroidManifest.xml",
           "-o", apk, "--java", gen, "--auto-add-overlay", "--no-version-vectors",
           "--stable-ids", stable_ids(), "-A", "src/main/assets",
           "--extra-packages", ":".join(sorted(set(packages)))]
    for flat in flats:
        cmd += ["-R", flat]
    cmd += ["-R", app_flat]
    result = run(cmd)
    if result.returncode:
        sys.exit(f"aapt2 link:\n{result.stderr}")
    # The framework here has no android:lStar (API 31), so its styleable entry is left out of the
    # linked resources; androidx.core's code reads that index, which then stands for its own lStar.
    for path in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        text = open(path).read()
        patched = re.sub(r"( *)public static final int ColorStateListItem_lStar=(\d+);",
                         r"\g<0>\n\1public static final int ColorStateListItem_android_lStar=\2;", text)
        if patched != text:
            open(path, "w").write(patched)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, "test_config.properties"), "w").write(
        f"android_resource_apk={apk}\n"
        f"android_merged_manifest={os.path.join(ROOT, 'src/main/AndroidManifest.xml')}\n"
        f"android_merged_assets={os.path.join(ROOT, 'src/main/assets')}\n"
        "android_custom_package=org.galralix.app\n")


if __name__ == "__main__":
    if sys.argv[1:2] == ["deps"]:
        deps()
    elif sys.argv[1:2] == ["res"]:
        res(sys.argv[2])
    else:
        sys.exit(__doc__)
