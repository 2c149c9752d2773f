#!/usr/bin/env python3
"""Packages src/main/res into target/easyjob.ap_ with aapt, every resource at the id that R.java
gives it: a public.xml for the names defined under res/ is written into an overlay res dir first."""
import glob, os, re, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
res = os.path.join(root, "src/main/res")
overlay = os.path.join(root, "target/res-public")
r_java = open(os.path.join(root, "src/main/java/com/js12580/job/easyjob/R.java"), encoding="utf-8").read()

ids = {}
for block in re.finditer(r"class (\w+) \{(.*?)\}", r_java, re.S):
    for name, value in re.findall(r"int (\w+)=(0x[0-9a-f]+);", block.group(2)):
        ids[(block.group(1), name)] = value

defined, layout_ids = set(), set()
for path in glob.glob(os.path.join(res, "*", "*")):
    folder, name = os.path.basename(os.path.dirname(path)), os.path.basename(path)
    kind = folder.split("-")[0]
    text = open(path, encoding="utf-8", errors="replace").read() if name.endswith(".xml") else ""
    if kind == "values":
        for tag, value in re.findall(r"<(string-array|integer-array|array|string|color|style|dimen)\s+name=\"([\w.]+)\"", text):
            defined.add(("array" if tag.endswith("array") else tag, value.replace(".", "_")))
        defined.update(("id", n) for n in re.findall(r"<item\s+type=\"id\"\s+name=\"(\w+)\"", text))
    else:
        defined.add((kind, name.split(".")[0]))
    layout_ids.update(re.findall(r"@\+id/(\w+)", text))
defined.update(("id", n) for n in layout_ids)

os.makedirs(os.path.join(overlay, "values"), exist_ok=True)
with open(os.path.join(overlay, "values/public.xml"), "w", encoding="utf-8") as out:
    out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
    for kind, name in sorted(defined):
        if (kind, name) in ids:
            if kind == "id":
                out.write(f"  <item type=\"id\" name=\"{name}\"/>\n")
            out.write(f"  <public type=\"{kind}\" name=\"{name}\" id=\"{ids[(kind, name)]}\"/>\n")
    out.write("</resources>\n")

subprocess.run(["aapt", "package", "-f", "--auto-add-overlay",
                "-M", os.path.join(root, "src/main/AndroidManifest.xml"),
                "-S", overlay, "-S", res, "-I", sys.argv[1],
                "-F", os.path.join(root, "target/easyjob.ap_")], check=True)
