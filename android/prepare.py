#!/usr/bin/env python3
"""Turn android/deps.lock into things plain Maven can use.
 1. download every locked artifact (mvn dependency:copy-dependencies, no transitive resolution)
 2. unpack each AAR; install its classes.jar (and libs/*.jar) into the local Maven repo as
    aar.<group>:<artifact>:<version> (jar), plus an aggregator POM local.android:android-deps:1
    that lists them and the plain jars (with exclusions *:*) -> the app pom depends on that POM only
 0. link src/main/java into app/target/src-main, less the files android/excluded.txt names
 3. aapt: app res + all AAR res (filtered for API>29 framework attrs) -> R.java for every package,
    resources.ap_ (binary resources for Robolectric) and test_config.properties"""
import os, re, sys, shutil, subprocess, zipfile, pathlib, hashlib
HERE = pathlib.Path(__file__).resolve().parent
ROOT = HERE.parent
MAIN = ROOT / "src" / "main"
APP = ROOT / "app"
OUT = APP / "target" / "android"
M2 = pathlib.Path(os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository")))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PKG = "com.valmeno.digitaltasbeeh"
lock = [l.strip().split(":") for l in (HERE/"deps.lock").read_text().splitlines() if l.strip() and not l.startswith("#")]
lock = [x for x in lock if x[3] != "pom"]
OUT.mkdir(parents=True, exist_ok=True)

# 0. the compiled source set: every file of src/main/java but the excluded ones
excluded = {l.split("#")[0].strip() for l in (HERE/"excluded.txt").read_text().splitlines()} - {""}
SRC = APP / "target" / "src-main"; shutil.rmtree(SRC, ignore_errors=True)
for f in (MAIN/"java").rglob("*"):
    rel = f.relative_to(MAIN/"java").as_posix()
    if f.is_file() and not any(rel == e or rel.startswith(e.rstrip("/") + "/") for e in excluded):
        (SRC/rel).parent.mkdir(parents=True, exist_ok=True); (SRC/rel).symlink_to(f)

def dep(g,a,v,t,excl=True):
    e = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>" if excl else ""
    return f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type>{e}</dependency>"

# 1. download (skip if every file is already in ~/.m2)
def m2path(g,a,v,t): return M2 / g.replace(".","/") / a / v / f"{a}-{v}.{t}"
missing = [x for x in lock if not m2path(*x).exists()]
if missing:
    fetch = OUT / "fetch"; fetch.mkdir(exist_ok=True)
    (fetch/"pom.xml").write_text(f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>local.android</groupId><artifactId>fetch</artifactId><version>1</version>
<dependencies>{''.join(dep(*x) for x in missing)}</dependencies></project>""")
    subprocess.run(["mvn","-B","-q","-f",str(fetch/"pom.xml"),"dependency:resolve"], check=True)

# 2. unpack AARs, install classes into ~/.m2 as aar.<g>:<a>:<v>
def install(g,a,v,jarfile):
    d = M2 / g.replace(".","/") / a / v; d.mkdir(parents=True, exist_ok=True)
    if (d/f"{a}-{v}.pom").exists() and (d/f"{a}-{v}.jar").stat().st_size == jarfile.stat().st_size: return
    shutil.copyfile(jarfile, d/f"{a}-{v}.jar")
    (d/f"{a}-{v}.pom").write_text(f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></project>\n""")

agg, resdirs, pkgs = [], [], []
AARS = OUT / "aars"
for g,a,v,t in lock:
    if t != "aar":
        agg.append(dep(g,a,v,"jar")); continue
    d = AARS / f"{g}__{a}-{v}"
    if not (d/".done").exists():
        shutil.rmtree(d, ignore_errors=True); d.mkdir(parents=True)
        with zipfile.ZipFile(m2path(g,a,v,"aar")) as z: z.extractall(d)
        (d/".done").write_text("")
    jars = [("", d/"classes.jar")] + [("-"+p.stem, p) for p in sorted((d/"libs").glob("*.jar"))]
    for suffix, j in jars:
        if j.exists():
            install("aar."+g, a+suffix, v, j); agg.append(dep("aar."+g, a+suffix, v, "jar"))
    man = (d/"AndroidManifest.xml").read_text()
    pkg = re.search(r'package="([^"]+)"', man).group(1)
    if (d/"res").is_dir() and any((d/"res").iterdir()):
        resdirs.append((pkg, d/"res")); pkgs.append(pkg)
    elif (d/"R.txt").exists() and (d/"R.txt").stat().st_size > 0:
        pkgs.append(pkg)   # no own res but R.txt refers to deps' res: still needs an R class
agg_dir = M2 / "local/android/android-deps/1"; agg_dir.mkdir(parents=True, exist_ok=True)
agg_pom = (f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>local.android</groupId><artifactId>android-deps</artifactId><version>1</version><packaging>pom</packaging>
<dependencies>\n{chr(10).join(agg)}\n</dependencies></project>\n""")
if not (agg_dir/"android-deps-1.pom").exists() or (agg_dir/"android-deps-1.pom").read_text() != agg_pom:
    (agg_dir/"android-deps-1.pom").write_text(agg_pom)

# 3. resources: filter what API-29 aapt cannot compile, then aapt package
FRES = OUT / "res"
shutil.rmtree(FRES, ignore_errors=True)
bad_attr = re.compile(r'android:(lStar)\b')
filtered = []
for pkg, rd in resdirs:
    dst = FRES / pkg
    for sub in rd.iterdir():
        m = re.search(r"-v(\d+)$", sub.name)
        if m and int(m.group(1)) > 29: continue          # framework-res is API 29
        (dst/sub.name).mkdir(parents=True, exist_ok=True)
        for f in sub.iterdir():
            if f.suffix == ".xml":
                txt = f.read_text(encoding="utf-8")
                txt2 = "\n".join(l for l in txt.split("\n") if not bad_attr.search(l))
                txt2 = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', txt2)   # aapt2-only syntax
                (dst/sub.name/f.name).write_text(txt2, encoding="utf-8")
            else: shutil.copyfile(f, dst/sub.name/f.name)
    filtered.append(dst)
gen = APP / "target" / "generated-sources" / "r"; shutil.rmtree(gen, ignore_errors=True); gen.mkdir(parents=True)
apk = OUT / "resources.ap_"
cmd = ["aapt","package","-f","-m","--auto-add-overlay","--non-constant-id","-I",FRAMEWORK,
       "-M",str(MAIN/"AndroidManifest.xml"),"-J",str(gen),"-F",str(apk),
       "-S",str(MAIN/"res")] + sum([["-S",str(d)] for d in filtered],[]) + \
      ["--extra-packages",":".join(sorted(set(pkgs)-{APP_PKG}))]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode: print(r.stderr[-6000:]); sys.exit(r.returncode)
props = APP / "target" / "generated-test-resources" / "com/android/tools/test_config.properties"
props.parent.mkdir(parents=True, exist_ok=True)
props.write_text(f"android_resource_apk={apk}\nandroid_merged_manifest={MAIN/'AndroidManifest.xml'}\n"
                 f"android_custom_package={APP_PKG}\n")
print(f"prepare.py: {len(lock)} artifacts, {len(resdirs)} res dirs, {len(pkgs)} R packages", file=sys.stderr)
