#!/bin/sh
# 构建报告服务器客户端库的替身：stubs/rptfront/liblibrptfront.so
# （JNA 在 Linux 上为 Native.loadLibrary("librptfront") 查找的文件名；运行时 -Djna.library.path 指向本目录）。
set -e
cd "$(dirname "$0")"
gcc -shared -fPIC -O2 -Wall -o liblibrptfront.so rptfront.c -lpthread
