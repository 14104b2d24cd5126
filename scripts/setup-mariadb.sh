#!/bin/sh
# 安装并启动本机 MariaDB（Debian 软件包），建立 configxml/jdbc.properties 所用的用户 zcqkbg/zcqkbg。
# 本机没有 systemd：直接在后台启动 mysqld_safe，等待套接字就绪；已在运行时只补建用户（可重复执行）。
# 数据库 zcqkbg 及其表由程序自己建立（DataAccess.createDatabase），备份表 report<日期>/content<日期> 也建在其中。
# 用法：scripts/setup-mariadb.sh   （需 root，或可用 sudo）
set -e

SUDO=""
if [ "$(id -u)" != "0" ]; then
	SUDO="sudo"
fi
SOCKET=/run/mysqld/mysqld.sock

if ! command -v mysqld_safe >/dev/null 2>&1; then
	$SUDO apt-get update
	DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y mariadb-server mariadb-client
fi

if ! $SUDO mariadb-admin --socket="$SOCKET" ping >/dev/null 2>&1; then
	if [ ! -d /var/lib/mysql/mysql ]; then
		$SUDO mariadb-install-db --user=mysql --datadir=/var/lib/mysql >/dev/null
	fi
	$SUDO mkdir -p /run/mysqld
	$SUDO chown mysql: /run/mysqld
	$SUDO sh -c 'nohup mysqld_safe >/var/log/mariadb-stub.log 2>&1 &'
	i=0
	until $SUDO mariadb-admin --socket="$SOCKET" ping >/dev/null 2>&1; do
		i=$((i + 1))
		if [ "$i" -gt 60 ]; then
			echo "MariaDB did not start, see /var/log/mariadb-stub.log and /var/lib/mysql/*.err" >&2
			exit 1
		fi
		sleep 1
	done
fi

$SUDO mariadb --socket="$SOCKET" -uroot <<'SQL'
CREATE USER IF NOT EXISTS 'zcqkbg'@'127.0.0.1' IDENTIFIED BY 'zcqkbg';
CREATE USER IF NOT EXISTS 'zcqkbg'@'localhost' IDENTIFIED BY 'zcqkbg';
ALTER USER 'zcqkbg'@'127.0.0.1' IDENTIFIED BY 'zcqkbg';
ALTER USER 'zcqkbg'@'localhost' IDENTIFIED BY 'zcqkbg';
GRANT ALL PRIVILEGES ON `zcqkbg`.* TO 'zcqkbg'@'127.0.0.1', 'zcqkbg'@'localhost';
GRANT ALL PRIVILEGES ON `zcqkbg\_%`.* TO 'zcqkbg'@'127.0.0.1', 'zcqkbg'@'localhost';
FLUSH PRIVILEGES;
SQL
echo "MariaDB ready on 127.0.0.1:3306 (user zcqkbg)"
