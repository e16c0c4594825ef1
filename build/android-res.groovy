// Android resources and AARs for a plain Maven build (run by gmavenplus-plugin in phase
// initialize, after Maven has resolved the test class path).
// 1. unzips every resolved AAR into target/aar/<groupId>-<artifactId>/
// 2. swaps each AAR artifact's file for its classes.jar and marks it "added to class path",
//    so kapt, kotlinc, javac and surefire see the library classes in their Maven scope
//    (libs/*.jar inside an AAR are added as extra artifacts of the same scope)
// 3. copies each library's res/ with the rewrites that aapt v1 needs
// 4. runs Debian's aapt once (skipped when nothing changed): target/android/resources.ap_
//    (resources.arsc + compiled XML) and R.txt; writes R.java for package ${android.rPackage}
//    (all resources) and for every library package (its own R.txt names) with the final values
// 5. writes com/android/tools/test_config.properties into target/test-classes for Robolectric
// 6. links src/main/java (less the files named in ${build.notBuilt}) and stubs/java into
//    target/src-built, the one main source root
// 7. pins the numbers of the fixed-number tables (PINNED below): every table name that some
//    resource defines gets its number through a generated public.xml (aapt runs twice)
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

File basedir = project.basedir
File target = new File(project.build.directory)
String rPackage = project.properties['android.rPackage'] ?: 'app'
File frameworkRes = new File(project.properties['android.frameworkRes'] ?: '/usr/share/android-framework-res/framework-res.apk')
String aapt = project.properties['android.aapt'] ?: 'aapt'
File manifest = new File(basedir, 'src/main/AndroidManifest.xml')
File appRes = new File(basedir, 'src/main/res')
File appAssets = new File(basedir, 'src/main/assets')
File aarRoot = new File(target, 'aar')
File andDir = new File(target, 'android')
File rJavaDir = new File(target, 'generated-sources/r')
File apk = new File(andDir, 'resources.ap_')

// 6. the sources that are built
File srcBuilt = new File(target, 'src-built')
Set<String> notBuilt = ((project.properties['build.notBuilt'] ?: '') as String).split(/\s+/).findAll { it } as Set
File mainJava = new File(basedir, 'src/main/java')
def missing = notBuilt.findAll { !new File(mainJava, it).file }
if (missing) throw new IllegalStateException("build.notBuilt names files that do not exist: ${missing}")
srcBuilt.deleteDir()
[mainJava, new File(basedir, 'stubs/java')].findAll { it.directory }.each { root ->
    root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        String rel = root.toPath().relativize(f.toPath()).toString()
        if (root == mainJava && notBuilt.contains(rel)) return
        File link = new File(srcBuilt, rel)
        if (link.exists()) throw new IllegalStateException("${rel} stands in src/main/java and stubs/java")
        link.parentFile.mkdirs()
        java.nio.file.Files.createSymbolicLink(link.toPath(), f.toPath().toAbsolutePath())
    }
}
project.compileSourceRoots.clear()
project.addCompileSourceRoot(srcBuilt.path)

// 7. fixed-number tables of the first commit: file under src/main/java -> resource type
Map<String, String> PINNED = ['app/lockscreen/ViewIds.java': 'id', 'app/lockscreen/DrawableIds.java': 'drawable',
    'app/lockscreen/FeatureResources.java': 'bool', 'app/lockscreen/MainIconIds.java': 'menu',
    'app/sdk/BooleanResources.java': 'bool', 'app/sdk/DrawableResources.java': 'drawable',
    'app/sdk/MiscResources.java': 'xml', 'app/resources/Dimens.java': 'dimen']
def pins = new TreeMap<String, String>()   // "type name" -> number
PINNED.each { path, type ->
    String text = new File(mainJava, path).getText('UTF-8').replaceAll(/(?s)\/\*.*?\*\//, '').replaceAll(/\/\/.*/, '')
    (text =~ /(\w+)\s*=\s*(\d+)\s*;/).each { pins[type + ' ' + it[1]] = it[2] }
}

if (!frameworkRes.file)
    throw new IllegalStateException("${frameworkRes} missing: apt-get install -y aapt android-framework-res")

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            File out = new File(dest, e.name)
            if (!out.canonicalPath.startsWith(dest.canonicalPath)) throw new IllegalStateException("bad entry ${e.name}")
            if (e.directory) { out.mkdirs() } else { out.parentFile.mkdirs(); out.withOutputStream { os -> os << zf.getInputStream(e) } }
        }
    }
}

def handler = new DefaultArtifactHandler('aar')
handler.extension = 'aar'; handler.language = 'java'; handler.addedToClasspath = true
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'; jarHandler.language = 'java'; jarHandler.addedToClasspath = true

def libRes = []        // res dirs (rewritten for aapt v1) of non-test AARs, in class path order
def libRTxt = [:]      // manifest package -> R.txt files of AARs with that package (null: none)
def extraJars = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File dir = new File(aarRoot, "${a.groupId}-${a.artifactId}")
    File stamp = new File(dir, '.unpacked-from')
    if (!stamp.file || stamp.text != a.file.path) {
        dir.deleteDir(); dir.mkdirs(); unzip(a.file, dir); stamp.text = a.file.path
    }
    File jar = new File(dir, 'classes.jar')
    if (!jar.file) { jar = new File(dir, 'empty-classes.jar'); if (!jar.file) new java.util.jar.JarOutputStream(new FileOutputStream(jar)).close() }
    a.file = jar
    a.artifactHandler = handler
    File libsDir = new File(dir, 'libs')
    (libsDir.directory ? libsDir.listFiles().findAll { it.name.endsWith('.jar') } : []).each { lj ->
        def x = new DefaultArtifact(a.groupId, a.artifactId + '-libs-' + (lj.name - '.jar'), a.version, a.scope, 'jar', null, jarHandler)
        x.file = lj
        extraJars << x
    }
    if (a.scope == 'test') return  // test-only AARs (androidx.test:monitor ...): classes only
    String pkg = (new File(dir, 'AndroidManifest.xml').getText('UTF-8') =~ /package="([^"]+)"/)[0][1]
    File rTxt = new File(dir, 'R.txt')
    File res = new File(dir, 'res')
    boolean hasRes = res.directory && res.list().length > 0
    if (pkg != rPackage && (rTxt.file && rTxt.length() > 0 || hasRes))
        libRTxt.computeIfAbsent(pkg) { [] } << (rTxt.file ? rTxt : null)
    if (hasRes) {
        File fixed = new File(dir, 'res-aapt1')
        if (!fixed.directory) {
            // aapt v1 rejects two things that aapt2-era AARs contain:
            //  <id name="x"/> (it wants <item type="id" name="x"/>), and format= on an android: attr
            //  inside <declare-styleable> ("Attribute "android:alpha" has already been defined")
            res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
                File out = new File(fixed, res.toPath().relativize(f.toPath()).toString())
                out.parentFile.mkdirs()
                if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml')) {
                    out.setText(f.getText('UTF-8')
                        .replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                        .replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
                        .replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"/, '<attr name="$1"'), 'UTF-8')
                } else { out.bytes = f.bytes }
            }
        }
        libRes << fixed
    }
}
project.artifacts.addAll(extraJars)

def resDirs = (appRes.directory ? [appRes] : []) + libRes
File idsRes = new File(andDir, 'ids-res')
File argsFile = new File(andDir, 'aapt.args')
List<String> cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
    '-M', manifest.path, '-I', frameworkRes.path, '--custom-package', rPackage,
    '-J', new File(andDir, 'aapt-r').path, '--output-text-symbols', andDir.path, '-F', apk.path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-S', idsRes.path]
if (appAssets.directory) cmd += ['-A', appAssets.path]
String argsText = cmd.join('\n') + '\n' + libRTxt.collect { k, v -> k + '=' + v*.path }.join('\n')
def files = { File d -> def l = []; if (d.directory) d.eachFileRecurse(groovy.io.FileType.FILES) { l << it }; l }
long newest = ([manifest] + PINNED.keySet().collect { new File(mainJava, it) } + files(appRes) + files(appAssets) + libRes.collect { new File(it.parentFile, '.unpacked-from') })*.lastModified().max()

File appR = new File(rJavaDir, rPackage.replace('.', '/') + '/R.java')
if (!apk.file || !appR.file || apk.lastModified() < newest || !argsFile.file || argsFile.text != argsText) {
    // aapt v1 wants an id declared before a layout refers to it as @id/x (aapt2 does not):
    // declare every @+id/x of the app and the libraries up front.
    def ids = new TreeSet<String>()
    resDirs.each { d -> files(d).findAll { it.name.endsWith('.xml') }.each { f ->
        (f.getText('UTF-8') =~ /@\+id\/([A-Za-z0-9_.]+)/).each { ids << it[1] } } }
    new File(idsRes, 'values').mkdirs()
    new File(idsRes, 'values/aapt1_ids.xml').setText('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        ids.collect { "  <item type=\"id\" name=\"$it\"/>" }.join('\n') + '\n</resources>\n', 'UTF-8')
    log.info("aapt: ${resDirs.size()} res dirs -> R for ${rPackage} + ${libRTxt.size()} library packages")
    def runAapt = { List<String> c ->
        new File(andDir, 'aapt-r').deleteDir(); new File(andDir, 'aapt-r').mkdirs()
        def p = new ProcessBuilder(c).redirectErrorStream(true).start()
        String out = p.inputStream.text
        if (p.waitFor() != 0) { apk.delete(); throw new RuntimeException("aapt failed:\n" + out) }
        if (out.trim()) log.info(out.trim())
    }
    // pass 1 finds the names that exist; pass 2 pins those that a table holds
    File pinRes = new File(andDir, 'public-res')
    pinRes.deleteDir()
    runAapt(cmd)
    def defined = new HashSet<String>()
    new File(andDir, 'R.txt').eachLine { l -> def m = l =~ /^int (\w+) (\w+) /; if (m) defined << m[0][1] + ' ' + m[0][2] }
    def used = pins.findAll { k, v -> defined.contains(k) }
    new File(pinRes, 'values').mkdirs()
    new File(pinRes, 'values/public.xml').setText('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        used.collect { k, v -> def (t, n) = k.split(' '); "  <public type=\"$t\" name=\"$n\" id=\"0x${Integer.toHexString(v as int)}\"/>" }.join('\n') +
        '\n</resources>\n', 'UTF-8')
    runAapt(cmd + ['-S', pinRes.path])
    log.info("aapt: ${used.size()} of ${pins.size()} table numbers pinned")

    // R classes from R.txt (aapt's own R.java, and --extra-packages, would give every package
    // the full table with javadoc: ~2 MB of source each, ~20 s of javac for 30 libraries)
    def finalR = new LinkedHashMap<String, List<String>>()   // "type name" -> [int|int[], type, name, value]
    new File(andDir, 'R.txt').eachLine { l -> def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/; if (m) finalR[m[0][2] + ' ' + m[0][3]] = [m[0][1], m[0][2], m[0][3], m[0][4]] }
    def writeR = { String pkg, Collection<List<String>> entries ->
        def byType = new TreeMap<String, Set<String>>()
        entries.each { e -> byType.computeIfAbsent(e[1]) { new LinkedHashSet() } <<
            "public static final ${e[0]} ${e[2]} = ${e[3]};".toString() }
        File rf = new File(rJavaDir, pkg.replace('.', '/') + '/R.java')
        rf.parentFile.mkdirs()
        rf.setText("package ${pkg};\n\npublic final class R {\n  private R() {}\n" + byType.collect { t, decls ->
            "  public static final class ${t} {\n    private ${t}() {}\n" + decls.collect { '    ' + it }.join('\n') + '\n  }\n' }.join('') + '}\n', 'UTF-8')
    }
    rJavaDir.deleteDir()
    writeR(rPackage, finalR.values())
    // the manifest package (Android wants a dot in it, so it is not ${rPackage}) gets the same R
    String appPackage = (manifest.getText('UTF-8') =~ /package="([^"]+)"/)[0][1]
    if (appPackage != rPackage) writeR(appPackage, finalR.values())
    libRTxt.each { pkg, rTxts ->
        if (rTxts.contains(null)) { writeR(pkg, finalR.values()); return }  // AAR without R.txt: full R
        def entries = []
        rTxts.each { rTxt -> rTxt.eachLine { l ->
            def m = l =~ /^int(?:\[\])? (\w+) (\w+) /
            if (m && finalR[m[0][1] + ' ' + m[0][2]] != null) entries << finalR[m[0][1] + ' ' + m[0][2]] } }
        writeR(pkg, entries)
    }
    argsFile.text = argsText
} else {
    log.info('aapt: resources up to date')
}
project.addCompileSourceRoot(rJavaDir.path)

File cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def props = new Properties()
props['android_resource_apk'] = apk.absolutePath         // read by Robolectric 4.18.1
props['android_merged_manifest'] = manifest.absolutePath // read by Robolectric 4.18.1
props['android_custom_package'] = rPackage              // read, optional here
cfg.withWriter('UTF-8') { props.store(it, 'written by build/android-res.groovy') }
