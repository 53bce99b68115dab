# Writes a library's R class: the symbols of its own R.txt (second file) with the app's values (first file, the merged R.txt).
FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
{
  k = $2 " " $3; v = val[k]
  if (v == "") { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v) }
  gsub(/[{}]/, "", v); if ($1 == "int[]") v = "{" v "}"
  if (!($2 in seen)) { seen[$2] = 1; order[++n] = $2 }
  body[$2] = body[$2] "    public static " $1 " " $3 " = " v ";\n"
}
END {
  print "package " pkg ";\n\npublic final class R {"
  for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
  print "}"
}
