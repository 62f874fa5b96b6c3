#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks each AAR under target/aars: its classes.jar and libs/*.jar go into target/classes.
2. Copies the app's and each library's res folder under target/res, rewritten so that Debian's
   aapt (v1, framework API 29) accepts it; navigation graphs are served as xml resources.
3. Links them with the manifest and the assets into target/app.ap_ and writes R.java for the app,
   for the app's modules (only the app's own resources) and for each library (the symbols of
   its R.txt), with the ids of the linked table.
4. Writes com/android/tools/test_config.properties, through which Robolectric finds the app.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
UNPACKED = os.path.join(TARGET, "aar")
CLASSES = os.path.join(TARGET, "classes")
RES = os.path.join(TARGET, "res")
GEN = os.path.join(TARGET, "generated-sources", "r")
APP_RES = os.path.join(ROOT, "src", "main", "res")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.obririx.nuarl"
# Modules of the app whose R the code reads; they hold the app's own resources.
MODULE_PACKAGES = ["com.obririx.widget", "com.jalnefen.tool_base"]


def unpack_aars():
    libs = []
    for name in sorted(os.listdir(AARS)):
        if not name.endswith(".aar"):
            continue
        out = os.path.join(UNPACKED, name[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(AARS, name)) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            libdir = os.path.join(out, "libs")
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith(".jar")]
            for jar in jars:
                if not os.path.exists(jar):
                    continue
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        keep = not entry.startswith("META-INF/") or entry.endswith(".kotlin_module")
                        if keep and not entry.endswith("/"):
                            z.extract(entry, CLASSES)
        libs.append(out)
    return libs


def too_new(folder):
    return any(int(v) >= 30 for v in re.findall(r"-v(\d+)", folder))


def rewrite_values(text):
    text = re.sub(r"<macro\b[^>]*>.*?</macro>\s*", "", text, flags=re.S)
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]*")', r"\1\2", text)
    text = re.sub(r'(<attr\s+name="android:[^"]*")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar"/>')
    return text


def copy_res(src, dst, macros, lstar):
    """Copies one res folder, rewritten for aapt v1; returns the navigation names it moved."""
    navigation = []
    for folder in sorted(os.listdir(src)):
        if too_new(folder) or not os.path.isdir(os.path.join(src, folder)):
            continue
        out_folder = "xml" if folder == "navigation" else folder
        os.makedirs(os.path.join(dst, out_folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            out = os.path.join(dst, out_folder, name)
            if folder == "navigation":
                navigation.append(os.path.splitext(name)[0])
            if not name.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            with open(path, encoding="utf-8") as f:
                text = f.read()
            for key, value in macros.items():
                text = text.replace("@macro/" + key, value)
            if folder.startswith("values"):
                text = rewrite_values(text)
                if lstar[0] and "android_lStar" in text:
                    text = text.replace("</resources>", '<attr name="android_lStar" format="float"/></resources>', 1)
                    lstar[0] = False
            else:
                text = re.sub(r'"@id/', '"@+id/', text)
                text = text.replace("@navigation/", "@xml/")
            with open(out, "w", encoding="utf-8") as f:
                f.write(text)
    return navigation


def collect_macros(res):
    macros = {}
    for folder in os.listdir(res):
        if not folder.startswith("values"):
            continue
        for name in os.listdir(os.path.join(res, folder)):
            with open(os.path.join(res, folder, name), encoding="utf-8") as f:
                for key, value in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', f.read(), re.S):
                    macros[key] = value.strip()
    return macros


def package_of(manifest):
    with open(manifest, encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def read_symbols(r_txt):
    symbols = {}
    with open(r_txt, encoding="utf-8") as f:
        for line in f:
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(package, entries, linked):
    """entries: {(type, name): (kind, value)}; values come from the linked table where it has them."""
    by_type = {}
    for (rtype, name), (kind, value) in entries.items():
        kind, value = linked.get((rtype, name), (kind, "{ }" if kind == "int[]" else "0"))
        by_type.setdefault(rtype, []).append("    public static final %s %s = %s;" % (kind, name, value))
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(by_type):
        lines += ["  public static final class %s {" % rtype] + sorted(by_type[rtype]) + ["  }"]
    folder = os.path.join(GEN, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
        f.write("\n".join(lines + ["}"]) + "\n")


def own_resources(res, linked):
    """The (type, name) pairs that the app's own res folder defines."""
    own = set()
    for folder in os.listdir(res):
        rtype = folder.split("-")[0]
        for name in os.listdir(os.path.join(res, folder)):
            with open(os.path.join(res, folder, name), "rb") as f:
                text = f.read().decode("utf-8", "ignore")
            if rtype == "values":
                for tag, item_type, rname in re.findall(r'<(\w[\w-]*)\s+(?:type="(\w+)"\s+)?name="([^"]+)"', text):
                    if tag == "declare-styleable":
                        own.add(("styleable", rname))
                        own.update(k for k in linked if k[0] == "styleable" and k[1].startswith(rname + "_"))
                    elif tag not in ("enum", "flag") and (tag != "item" or item_type):
                        kind = item_type or {"string-array": "array", "integer-array": "array"}.get(tag, tag)
                        own.add((kind, rname.replace(".", "_")))
            else:
                own.add((rtype, name.split(".")[0]))
            own.update(("id", i) for i in re.findall(r"@\+id/(\w+)", text))
    return {k: linked[k] for k in own if k in linked}


def main():
    if not os.path.isdir(AARS):
        sys.exit("target/aars is missing: run the build through Maven")
    libs = unpack_aars()
    shutil.rmtree(RES, ignore_errors=True)
    lstar = [True]
    res_dirs = [os.path.join(RES, "app")]
    navigation = copy_res(APP_RES, res_dirs[0], {}, lstar)
    lib_packages = []
    for lib in libs:
        res = os.path.join(lib, "res")
        package = package_of(os.path.join(lib, "AndroidManifest.xml"))
        if os.path.exists(os.path.join(lib, "R.txt")):
            lib_packages.append((package, os.path.join(lib, "R.txt")))
        if os.path.isdir(res) and os.listdir(res):
            out = os.path.join(RES, os.path.basename(lib))
            copy_res(res, out, collect_macros(res), lstar)
            res_dirs.append(out)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    symbols_dir = os.path.join(TARGET, "symbols")
    os.makedirs(symbols_dir, exist_ok=True)
    apk = os.path.join(TARGET, "app.ap_")
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST,
           "-I", FRAMEWORK, "-F", apk, "-J", GEN, "--output-text-symbols", symbols_dir]
    for res in res_dirs:
        cmd += ["-S", res]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    subprocess.run(cmd, check=True)
    linked = read_symbols(os.path.join(symbols_dir, "R.txt"))
    # R.navigation: aapt v1 has no navigation type; the graphs are xml resources of the same names.
    with open(os.path.join(GEN, "R.java"), encoding="utf-8") as f:
        text = f.read()
    os.remove(os.path.join(GEN, "R.java"))
    app_r = os.path.join(GEN, *APP_PACKAGE.split("."), "R.java")
    os.makedirs(os.path.dirname(app_r), exist_ok=True)
    nav = "".join("        public static final int %s = %s;\n" % (n, linked[("xml", n)][1]) for n in navigation)
    text = text[:text.rindex("}")] + "    public static final class navigation {\n" + nav + "    }\n}\n"
    with open(app_r, "w", encoding="utf-8") as f:
        f.write(text)
    own = own_resources(os.path.join(RES, "app"), linked)
    for package in MODULE_PACKAGES:
        write_r(package, own, linked)
    done = {APP_PACKAGE}
    for package, r_txt in lib_packages:
        if package in done:
            continue
        done.add(package)
        write_r(package, read_symbols(r_txt), linked)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (MANIFEST, apk, APP_PACKAGE))


if __name__ == "__main__":
    main()
