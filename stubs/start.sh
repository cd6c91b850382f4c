#!/bin/bash
# Starts the tasks backend's stand-in: MariaDB with the schema, and PHP's server on 127.0.0.1:8080.
set -e
cd "$(dirname "$0")"
if ! command -v mariadb >/dev/null || ! php -m 2>/dev/null | grep -q mysqli; then
    apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server php-cli php-mysql
fi
service mariadb start
mariadb < ../src/main/sql/schema.sql
php -S 127.0.0.1:8080 -t . >/dev/null 2>&1 &
