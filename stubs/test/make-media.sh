#!/usr/bin/env bash
# Host stand-in data: makes the sample media files in stubs/media (what external storage holds at the start) with ffmpeg.
set -euo pipefail
M="$(dirname "$0")/../media"
mkdir -p "$M/Movies" "$M/Download" "$M/DCIM/Camera" "$M/Music" "$M/WhatsApp/Media/.Statuses"
video() { ffmpeg -v error -y -f lavfi -i "$1" -c:v libx264 -preset veryslow -crf 38 -pix_fmt yuv420p -an \
  -map_metadata -1 -fflags +bitexact -flags:v +bitexact -movflags +faststart "$2"; }
audio() { ffmpeg -v error -y -f lavfi -i "$1" -ac 1 -ar 22050 -c:a libmp3lame -b:a 16k \
  -fflags +bitexact -flags:a +bitexact "${@:3}" "$2"; }
video "testsrc=size=64x64:rate=10:duration=2" "$M/Movies/Ocean Waves.mp4"
video "smptebars=size=64x64:rate=10:duration=3" "$M/Movies/City Lights.mp4"
video "rgbtestsrc=size=64x64:rate=10:duration=1" "$M/DCIM/Camera/VID_20240501_101500.mp4"
video "testsrc2=size=64x64:rate=10:duration=2" "$M/Download/clip.mp4"
video "color=c=green:size=64x64:rate=10:duration=1" "$M/WhatsApp/Media/.Statuses/status1.mp4"
audio "sine=frequency=440:duration=2" "$M/Music/Morning Song.mp3" -id3v2_version 3 \
  -metadata "title=Morning Song" -metadata "artist=The Samples" -metadata "album=First Light"
audio "sine=frequency=660:duration=2" "$M/Music/Evening Song.mp3" -id3v2_version 3 \
  -metadata "title=Evening Song" -metadata "artist=The Samples" -metadata "album=First Light"
audio "anoisesrc=d=3:c=pink:a=0.2:s=1" "$M/Music/Rain.mp3" -id3v2_version 3 \
  -metadata "title=Rain on the Roof" -metadata "artist=Sox Trio" -metadata "album=Weather"
audio "sine=frequency=880:duration=1" "$M/Download/untagged.mp3" -id3v2_version 0 -map_metadata -1
