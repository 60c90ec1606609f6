#!/usr/bin/env python3
"""Compute a flat, highest-version-wins closure of Android (AAR/JAR) deps using Maven's
dependency collector (maven-dependency-plugin:tree -Dverbose, which reads POMs only),
pinning every group:artifact to the highest version seen until a fixpoint.
Writes android/deps.lock (group:artifact:version:packaging)."""
import os, re, subprocess, sys, pathlib
HERE = pathlib.Path(__file__).resolve().parent
M2 = pathlib.Path(os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository")))
WORK = HERE.parent / "target" / "lock-work"; WORK.mkdir(parents=True, exist_ok=True)
roots = [l.split() [0] for l in (HERE/"roots.txt").read_text().splitlines() if l.strip() and not l.startswith("#")]

def vkey(v):
    parts = re.split(r"[.\-]", v); out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ""))
        else:
            q = p.lower(); rank = {"alpha":0,"beta":1,"rc":1}.get(re.sub(r"\d+","",q), 0)
            out.append((0, rank, q))   # qualifiers sort below numbers
    out.append((1,0,""))
    return out

def dep(g,a,v,t,extra=""):
    return f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type>{extra}</dependency>"

def pom(pins):
    mgmt = "\n".join(dep(g,a,v,t) for (g,a),v in sorted(pins.items()) for t in ("jar","aar"))
    deps = "\n".join(dep(*r.split(":")) for r in roots)
    return f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>lock</groupId><artifactId>lock</artifactId><version>1</version>
<dependencyManagement><dependencies>{mgmt}</dependencies></dependencyManagement>
<dependencies>{deps}</dependencies></project>"""

line_re = re.compile(r"([\w.\-]+):([\w.\-]+):(jar|aar|bundle|pom):([^:\s()]+):(compile|runtime|test|provided)")
pins = {}
seen_all = {}
ATOMIC = ("androidx.lifecycle","androidx.compose.","androidx.navigation","androidx.room","androidx.sqlite","androidx.activity",
          "androidx.savedstate","androidx.arch.core","androidx.emoji2","androidx.hilt","androidx.constraintlayout")
def family(g, a):
    if any(g == x or (x.endswith(".") and g.startswith(x)) for x in ATOMIC):
        return g if not g.startswith("androidx.compose.") else "androidx.compose." + g.split(".")[2]
    if a.startswith("kotlinx-coroutines-"): return "kotlinx-coroutines"
    return g + ":" + re.sub(r"-(android|jvm)$", "", a)
for it in range(40):
    (WORK/"pom.xml").write_text(pom(pins))
    r = subprocess.run(["mvn","-B","-q","-f",str(WORK/"pom.xml"),"org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree",
                        "-Dverbose","-DoutputFile="+str(WORK/"tree.txt")], capture_output=True, text=True)
    if r.returncode:
        # range conflicts ([x,x] hard pins from different release trains): pin the g:a to the highest listed version, retry
        found = {}
        for g,a,t,v in re.findall(r"([\w.\-]+):([\w.\-]+):(jar|aar):(\[[^\]]+\]|[^\s,\]]+)", r.stdout):
            v = v.strip("[]").split(",")[0]
            found.setdefault((g,a), set()).add(v)
        if not found or "version conflict" not in r.stdout: print(r.stdout[-3000:], r.stderr[-3000:]); sys.exit(1)
        for k, vs in found.items(): pins[k] = max(list(vs) + ([pins[k]] if k in pins else []), key=vkey)
        print(f"iteration {it}: conflict, pinned {len(found)}", file=sys.stderr); continue
    seen = {}
    txt = (WORK/"tree.txt").read_text()
    for line in txt.splitlines()[1:]:
        m = line_re.search(line)
        if not m: continue
        g,a,t,v,s = m.groups(); vs = [v]
        mm = re.search(r"version managed from \[?([^\];)\s]+)", line)
        if mm: vs.append(mm.group(1).split(",")[0])
        for x in vs: seen.setdefault((g,a), set()).add(x)
    for k, vs in seen.items(): seen_all.setdefault(k, set()).update(vs)
    # families released in lock-step get one version (the highest seen in the family)
    fammax = {}
    for k, vs in seen_all.items():
        f = family(*k); fammax[f] = max(list(vs) + ([fammax[f]] if f in fammax else []), key=vkey)
    new = {k: fammax[family(*k)] for k in seen_all}
    for r_ in roots:  # roots win
        g,a,v,t = r_.split(":"); new[(g,a)] = v
    print(f"iteration {it}: {len(new)} artifacts", file=sys.stderr)
    if new == pins: break
    pins = new
# final: non-omitted nodes of last tree
final = {}
for line in txt.splitlines()[1:]:
    if "(" in line.split("- ",1)[-1][:2] or re.search(r"\+- \(|\\- \(", line): continue
    m = line_re.search(line)
    if m: g,a,t,v,s = m.groups(); final[(g,a)] = v
out = []
for (g,a),v in sorted(final.items()):
    p = M2 / g.replace(".","/") / a / v / f"{a}-{v}.pom"
    pk = re.search(r"<packaging>([^<]+)</packaging>", p.read_text()) if p.exists() else None
    pk = pk.group(1) if pk else "jar"
    if pk == "bundle": pk = "jar"
    out.append(f"{g}:{a}:{v}:{pk}")
(HERE/"deps.lock").write_text("\n".join(out)+"\n")
print(f"wrote {len(out)} entries to deps.lock", file=sys.stderr)
