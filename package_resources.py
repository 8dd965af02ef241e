# aapt packages the resources; their types are renumbered to R.java's; monitor's classes come out of its AAR.
import os, re, subprocess, sys, zipfile

repo, apk = sys.argv[1], 'target/resources.ap_'
os.makedirs('target', exist_ok=True)
subprocess.run(['aapt', 'package', '-f', '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res', '-F', apk, '-I',
                repo + '/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar'],
               check=True)
order = re.findall(r'class (\w+) \{', open('src/main/java/com/lorvenix/app/R.java').read())[1:]
with zipfile.ZipFile(apk) as old:
    entries = [(info, bytearray(old.read(info))) for info in old.infolist()]
table = next(data for info, data in entries if info.filename == 'resources.arsc')
u32 = lambda at: int.from_bytes(table[at:at + 4], 'little')
package = 12 + u32(16)
pool = package + u32(package + 268)  # the type names: name i is type id i + 1
start = pool + u32(pool + 20)
offsets = [u32(pool + 28 + 4 * i) for i in range(u32(pool + 8))]
names = [table[start + o + 2:start + o + 2 + 2 * table[start + o]].decode('utf-16-le') for o in offsets]
new = sorted(names, key=(order + names).index)
remap = {names.index(name) + 1: i + 1 for i, name in enumerate(new)}
table[pool + 28:pool + 28 + 4 * len(offsets)] = b''.join(offsets[names.index(name)].to_bytes(4, 'little') for name in new)
at = package + (u32(package) >> 16)  # past the package header
while at < package + u32(package + 4):
    if table[at + 1] == 2 and table[at] in (1, 2):  # type and type-spec chunks
        table[at + 8] = remap[table[at + 8]]
    at += u32(at + 4)
with zipfile.ZipFile(apk, 'w') as packaged:
    for info, data in entries:
        if info.filename.endswith('.xml'):  # references: 08 00 00 01, then the id
            data = re.sub(rb'(\x08\0\0\x01..)(.)\x7f', lambda m: m[1] + bytes([remap[m[2][0]]]) + b'\x7f', data, flags=re.S)
        packaged.writestr(info, bytes(data))
with zipfile.ZipFile(repo + '/androidx/test/monitor/1.8.0/monitor-1.8.0.aar') as aar:
    open('target/monitor.jar', 'wb').write(aar.read('classes.jar'))
