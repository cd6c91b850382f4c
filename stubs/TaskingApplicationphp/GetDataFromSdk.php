<?php
// Stand-in for the tasks backend's GetDataFromSdk.php: runs the posted query on the local MariaDB and answers
// the rows' userData joined by "?user", then "?p", then their deviceSerials joined by "?device".
$users = $devices = [];
foreach ((new mysqli('localhost', 'root', '', 'freecash'))->query($_POST['query']) as $row) {
    $users[] = $row['userData'];
    $devices[] = $row['deviceSerials'];
}
echo implode('?user', $users) . '?p' . implode('?device', $devices);
